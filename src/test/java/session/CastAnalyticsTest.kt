/*
 * Robolectric tests of session analytics. A ProxyAdapter over a w0_2 tracker receives session
 * lifecycle callbacks, and the tracker logs each resulting event with a code into the in-memory
 * EventSink. It also saves session state to the "cast" preferences. Periodic events are posted on
 * the main looper 300000 ms apart, so the tests advance time with idleMainLooper to see them.
 * setUp replaces the global CastEnvironment.instance, so w0_2.e reads "APP" as the receiver
 * application id.
 */
package session

import android.content.SharedPreferences
import android.util.Log
import androidx.activity.f_2
import app.webkit.adapter.ProxyAdapter
import com.google.android.gms.internal.cast.EventSink
import com.google.android.gms.internal.cast.a1_2
import com.google.android.gms.internal.cast.h4_2
import com.google.android.gms.internal.cast.w0_2
import com.google.android.gms.internal.cast.z0_2
import java.time.Duration
import java.util.concurrent.TimeUnit.MINUTES
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowLooper.shadowMainLooper

@RunWith(RobolectricTestRunner::class)
class CastAnalyticsTest {
    private val sink = EventSink()
    private val session = AppSession(AppSession.Options())
    private lateinit var prefs: SharedPreferences
    private lateinit var tracker: w0_2
    private lateinit var adapter: ProxyAdapter

    @Before
    fun setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cast", 0)
        tracker = w0_2(sink, prefs)
        adapter = ProxyAdapter(0, tracker)
        CastEnvironment.instance = CastEnvironment().apply { options.receiverApplicationId = "APP" }
    }

    @Test
    fun periodicEventRepeatsOnlyWithASession() {
        // While tracker.g is still null, this run logs nothing.
        f_2(16, tracker).run()
        assertTrue(sink.codes.isEmpty())
        tracker.e()
        f_2(16, tracker).run()
        // Five minutes is exactly the 300000 ms delay that w0_2.f posts d with, so one repeat
        // runs.
        idleMainLooper(5, MINUTES)
        assertEquals(listOf(223, 223), sink.codes)
        // d1_2.c copies the session's c into sessionId and numbers events from the session's d
        // counter, which gives sequences 0 and 1.
        assertEquals(tracker.g.c, sink.events[0].sessionId)
        assertEquals(listOf(0, 1), sink.events.map { it.sequence })
    }

    @Test
    fun featureReportFollowsItsInterval() {
        val reporter = h4_2(sink, prefs, "R1")
        // No feature has been detected yet, so nothing is logged.
        f_2(17, reporter).run()
        prefs.edit().putLong("feature_usage_timestamp_detected_feature_7", 123L).commit()
        reporter.f.add(a1_2(7))
        f_2(17, reporter).run()
        // The detected feature 7 is reported once, with code 243.
        assertEquals(listOf(243), sink.codes)
        val report = sink.events[0].report
        assertEquals(listOf(a1_2(7)), report.features)
        assertEquals(h4_2.j, report.reporter!!.name)
        assertEquals("R1", report.reporter!!.id)
        // The detected timestamp, 123, moves to the reported key, and the saved report time equals
        // reporter.h.
        assertFalse(prefs.contains("feature_usage_timestamp_detected_feature_7"))
        assertEquals(123L, prefs.getLong("feature_usage_timestamp_reported_feature_7", 0))
        assertEquals(reporter.h, prefs.getLong("feature_usage_last_report_time", 0))
        // Unchanged features wait two days, a new one only one.
        reporter.h -= 36 * 3600000L
        // 36 * 3600000 ms is 1.5 days, past one day but short of two. So this run logs nothing,
        // and only the run after feature 8 is added reports.
        f_2(17, reporter).run()
        assertEquals(1, sink.codes.size)
        reporter.f.add(a1_2(8))
        f_2(17, reporter).run()
        assertEquals(2, sink.codes.size)
    }

    @Test
    fun startingAndStartedLogANewSavedSession() {
        // w0_2.e passes i into the new z0_2. With i true, the starting event carries one extra
        // with code 17 and no warning is logged.
        tracker.i = true
        adapter.onSessionStarting(session)
        val first = tracker.g
        // w0_2.e copies the receiver application id from CastEnvironment into g.a.
        assertEquals("APP", first.a)
        assertEquals(17, sink.events[0].extras.single().code)
        assertTrue(ShadowLog.getLogsForTag("SessionAnalytics").none { it.type == Log.WARN })
        tracker.i = false
        adapter.onSessionStarting(session)
        // A second starting makes a new analytics session whose c is one above the first.
        assertEquals(first.c + 1, tracker.g.c)
        assertTrue(sink.events[1].extras.isEmpty())
        // With i false, the event has no extra, and a warning goes to the SessionAnalytics log,
        // which is w0_2.k's tag.
        assertTrue(ShadowLog.getLogsForTag("SessionAnalytics").any { it.type == Log.WARN })
        adapter.onSessionStarted(session, "S1")
        assertEquals("S1", sink.events[2].receiverSessionId)
        // The receiver session id reaches both the event and the saved receiver_session_id key,
        // one of the keys w0_2.b writes.
        assertEquals("S1", prefs.getString("receiver_session_id", null))
        idleMainLooper(5, MINUTES)
        // This is 221 for each starting, 222 for started, and one periodic 223 after five minutes.
        assertEquals(listOf(221, 221, 222, 223), sink.codes)
    }

    @Test
    fun endCallbacksLogTheReasonAndStop() {
        adapter.onSessionStarting(session)
        adapter.onSessionStarted(session, "S1")
        val other = AppSession(AppSession.Options())
        adapter.onSessionEnding(other)
        // Ending only records the session in tracker.h. It logs nothing, so the count stays at the
        // starting and started events.
        assertSame(other, tracker.h)
        assertEquals(2, sink.codes.size)
        adapter.onSessionEnded(session, 15)
        assertNull(tracker.g)
        // w0_2.a logs 224 with the reason, removes the pending d and clears g, so nothing is left
        // scheduled on the main looper.
        assertEquals(Duration.ZERO, shadowMainLooper().nextScheduledTaskTime)
        adapter.onSessionStartFailed(session, 7)
        // With g already null, w0_2.a first calls d(), which creates a fresh session through e().
        // So each failure still logs 224 with its own reason.
        adapter.onSessionResumeFailed(session, 8)
        assertEquals(listOf(221, 222, 224, 224, 224), sink.codes)
        assertEquals(listOf(15, 7, 8), sink.events.drop(2).map { it.reason })
    }

    @Test
    fun resumingReusesRestoresOrCreates() {
        adapter.onSessionStarting(session)
        adapter.onSessionStarted(session, "S1")
        val started = tracker.g
        adapter.onSessionResuming(session, "S1")
        // Resuming with the receiver session id the current session already holds keeps the same
        // session object.
        assertSame(started, tracker.g)
        val event = sink.events.last()
        assertEquals(226, sink.codes.last())
        // The resuming event is logged as 226, with one extra of code 10 and its detail flag set.
        assertEquals(10, event.extras.single().code)
        assertTrue(event.detail.flag)

        z0_2.l = 1000
        val restored = w0_2(sink, prefs)
        // A new tracker over the same preferences restores the saved session. It keeps the same c
        // and sets z0_2.l to one above it.
        ProxyAdapter(0, restored).onSessionResuming(session, "S1")
        assertEquals(started.c, restored.g.c)
        assertEquals(started.c + 1, z0_2.l)

        CastEnvironment.instance.options.receiverApplicationId = "APP2"
        val created = w0_2(sink, prefs)
        // Only the receiver application id differs from what was saved. The test expects a new
        // session built from the current values: APP2, receiver session S2 and output switcher on.
        ProxyAdapter(0, created).onSessionResuming(AppSession(AppSession.Options().apply { outputSwitcherEnabled = true }), "S2")
        assertEquals(listOf("APP2", "S2", true), created.g.run { listOf(a, e, i) })
        // e() increments z0_2.l right after creating g, so the new c is one below the counter.
        assertEquals(z0_2.l - 1, created.g.c)

        prefs.edit().remove("receiver_metrics_id").commit()
        val missing = w0_2(sink, prefs)
        ProxyAdapter(0, missing).onSessionResuming(session, "S1")
        // Without the saved receiver_metrics_id, nothing is restored and a different c is used.
        assertNotEquals(started.c, missing.g.c)
    }

    @Test
    fun resumedRepeatsUntilSuspended() {
        adapter.onSessionResumed(session, true)
        // With true passed, the resumed event's detail flag is set.
        assertTrue(sink.events[0].detail.flag)
        // The new session's c is saved as analytics_session_id, a key that w0_2.b writes.
        assertEquals(tracker.g.c, prefs.getLong("analytics_session_id", 0))
        idleMainLooper(5, MINUTES)
        adapter.onSessionSuspended(session, 3)
        assertEquals(3, sink.events.last().reason)
        // Ten more minutes add no event, which shows that suspending stopped the five-minute
        // repeat.
        idleMainLooper(10, MINUTES)
        // This is 227 for resumed, 223 from the periodic run, and 225 for suspended with reason 3.
        assertEquals(listOf(227, 223, 225), sink.codes)
    }
}
