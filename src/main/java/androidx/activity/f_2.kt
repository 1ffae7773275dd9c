/*
 * Runs one of many small deferred tasks, chosen by the constructor's kind, against target, which
 * each branch casts to the type it expects; a mismatched kind and target fails with
 * ClassCastException only when run executes. Most branches do their work once, but kind 6 reposts
 * this same runnable on each animation frame until its scroll ends, and kind 5 first removes its
 * own queued posts before resending a motion event. Kind 10 calls dispatchInvalidation, which
 * holds the database close lock while collectInvalidatedTableIds reads flagged table ids, then
 * releases it and hands the ids to observers through finishDispatch. Any kind that run does not
 * match falls through to Cronet context initialization.
 */
package androidx.activity

import J.N

import android.content.Context
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.z1_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.c0_2

import com.google.android.gms.internal.cast.a1_2
import com.google.android.gms.internal.cast.e1_2
import com.google.android.gms.internal.cast.h4_2
import com.google.android.gms.internal.cast.i1_2
import com.google.android.gms.internal.cast.p1_2
import com.google.android.gms.internal.cast.w0_2

import f.x0_2

import l7.f0_2

import org.chromium.net.impl.CronetLibraryLoader
import org.chromium.net.impl.CronetUrlRequestContext

/**
 * kind is read only in run; one instance can be posted many times, and kinds 5 and 6 rely on
 * passing this same object to removeCallbacks and postOnAnimation.
 */
class f_2(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        // The kind selects which task runs against the target object.
        when (kind) {
            0 -> {
                val activity = target as k_2
                try {
                    k_2.q(activity)
                } catch (e: IllegalStateException) {
                    // Only this exact message is swallowed; any other IllegalStateException from q
                    // is rethrown unchanged.
                    if (!TextUtils.equals(
            e.message,
            "Can not perform this action after onSaveInstanceState"
        )) {
                        throw e
                    }
                }
            }

            1 -> {
                val runnable = target as x0_2
                val callback = runnable.k
                val m = runnable.i0()
                val menuBuilder = m as? k.o_2
                // w and v run only when m is that builder type, and the finally makes sure v still
                // runs if a panel callback throws.
                menuBuilder?.w()
                try {
                    m.clear()
                    // If either the create or the prepare callback returns false, the menu is
                    // cleared again, so no half-built items are left behind.
                    if (!callback.onCreatePanelMenu(0, m) || !callback.onPreparePanel(0, null, m)) {
                        m.clear()
                    }
                } finally {
                    menuBuilder?.v()
                }
            }

            2 -> (target as g.h_2).apply {
                a(true)
                invalidateSelf()
            }
            3 -> (target as z1_2).apply {
                D = null
                drawableStateChanged()
            }

            4 -> (target as Toolbar).s?.run {
                L?.l()
            }

            5 -> {
                val view = target as AndroidComposeView
                // Removing this runnable's pending posts means at most one resend is left queued
                // for the view.
                view.removeCallbacks(this)
                val lastEvent = view.y0
                if (lastEvent != null) {
                    // Nothing is resent after ACTION_UP, or after a mouse's ACTION_HOVER_EXIT.
                    val wasMouse = lastEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val actionMasked = lastEvent.actionMasked
                    val shouldResend = if (wasMouse) {
                        actionMasked != MotionEvent.ACTION_HOVER_EXIT && actionMasked != MotionEvent.ACTION_UP
                    } else {
                        actionMasked != MotionEvent.ACTION_UP
                    }
                    if (shouldResend) {
                        // Hover events are resent as ACTION_HOVER_MOVE; everything else is resent
                        // as ACTION_MOVE.
                        view.G(
                            lastEvent,
                            if (actionMasked != MotionEvent.ACTION_HOVER_MOVE && actionMasked != MotionEvent.ACTION_HOVER_ENTER) MotionEvent.ACTION_MOVE
                            else MotionEvent.ACTION_HOVER_MOVE,
                            view.z0,
                            false,
                        )
                    }
                }
            }
            6 -> (target as d3.g_2).run {
                // G is the running flag; the else branch at the end clears it, and that stops the
                // reposting loop.
                if (!G) {
                    return@run
                }

                // E marks a fresh start: the start and last-step times are set to now, g = -1
                // means no stop time has been set yet, and h goes back to 0.5.
                if (E) {
                    E = false
                    val startTime = AnimationUtils.currentAnimationTimeMillis()
                    s.e = startTime
                    s.g = -1L
                    s.f = startTime
                    s.h = 0.5f
                }

                val scroller = s
                // The scroll counts as finished only after a stop time g > 0 is set and more than
                // i milliseconds have passed since it.
                val isFinished = scroller.g > 0L &&
                    AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i
                if (!isFinished && f()) {
                    // F makes the view receive a single ACTION_CANCEL before the first scroll
                    // step, and it is then cleared.
                    if (F) {
                        F = false
                        val eventTime = SystemClock.uptimeMillis()
                        // ACTION_CANCEL is sent once while F is set.
                        val cancelEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                        u.onTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                    }
                    if (scroller.f == 0L) {
                        throw RuntimeException("Cannot compute scroll delta before calling start()")
                    }
                    val currentTime = AnimationUtils.currentAnimationTimeMillis()
                    val value = scroller.a(currentTime)
                    val elapsed = currentTime - scroller.f
                    scroller.f = currentTime
                    // value*4 - 4*value*value equals 4v(1 - v), which peaks at 1 when v is 0.5;
                    // for example, elapsed 16 ms, v = 0.25 and d = 10 give 16 * 0.75 * 10 = 120
                    // pixels.
                    val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d).toInt()
                    I.scrollListBy(delta)
                    // Reposting this same object for the next frame keeps the scroll going until
                    // the else branch clears G.
                    u.postOnAnimation(this@f_2)
                } else {
                    G = false
                }
            }

            7 -> (target as h3.d_2).p(0)
            8 -> {
                a4.b_2.J(target)
                throw NullPointerException()
            }

            9 -> {
                val handlerPoster = target as c0_2
                // Swapping f for c0_2.k under lock a hands out each pending value exactly once; g
                // is then called on it outside the lock.
                val obj = synchronized(handlerPoster.a) {
                    handlerPoster.f.also { handlerPoster.f = c0_2.k }
                }
                handlerPoster.g(obj)
            }

            10 -> dispatchInvalidation()
            11 -> try {
                (target as Runnable).run()
            } catch (e2: Exception) {
                // The wrapped task's exception is logged and not rethrown, so it never reaches the
                // executing thread.
                Log.e(qd.c_2.c0("Executor"), "Background execution failure.", e2)
            }

            12 -> (target as f0_2).e()
            13 -> (target as t7.l_2).h(false)
            15 -> clearPendingFlag()
            16 -> {
                val session = target as w0_2
                val state = session.g
                // An event is built and sent with code 223 only when g is non-null; f runs in
                // every case.
                if (state != null) {
                    val event = session.b.c(state).a() as p1_2
                    session.a.c(event, 223)
                }
                session.f()
            }
            17 -> {
                val reporter = target as h4_2
                if (!reporter.f.isEmpty()) {
                    val reported = reporter.g
                    val detected = reporter.f
                    // The wait is 86,400,000 ms (one day) while the reported set differs from the
                    // detected set, and 172,800,000 ms (two days) once they match.
                    val interval = if (reported != detected) 86400000L else 172800000L
                    val now = System.currentTimeMillis()
                    val lastReportTime = reporter.h
                    // A last-report time of 0 means no report has been stored yet, so the first
                    // check uploads right away.
                    if (lastReportTime == 0L || now - lastReportTime >= interval) {
                        h4_2.i.b("Upload the feature usage report.")
                        val infoBuilder = i1_2.l()
                        val reporterName = h4_2.j
                        infoBuilder.c()
                        i1_2.o(infoBuilder.t as i1_2, reporterName)
                        val reporterId = reporter.c
                        infoBuilder.c()
                        i1_2.n(infoBuilder.t as i1_2, reporterId)
                        val info = infoBuilder.a() as i1_2
                        val features = ArrayList<Any?>()
                        features.addAll(detected)
                        val reportBuilder = e1_2.l()
                        reportBuilder.c()
                        e1_2.o(reportBuilder.t as e1_2, features)
                        reportBuilder.c()
                        e1_2.n(reportBuilder.t as e1_2, info)
                        val report = reportBuilder.a() as e1_2
                        val eventBuilder = p1_2.m()
                        eventBuilder.c()
                        p1_2.s(eventBuilder.t as p1_2, report)
                        val event = eventBuilder.a() as p1_2
                        // The event is sent first; the timestamp key moves and the new last-report
                        // time are then written together through one editor apply.
                        reporter.a.c(event, 243)
                        val prefs = reporter.b
                        val editor = prefs.edit()
                        // != compares set contents, so the copy and the key moves happen only when
                        // the detected features changed.
                        if (reported != detected) {
                            reported.clear()
                            reported.addAll(detected)
                            for (feature in reported) {
                                val featureId = Integer.toString((feature as a1_2).s)
                                var sourceKey = String.format("%s%s", "feature_usage_timestamp_reported_feature_", featureId)
                                // Example: feature id 7 with only a detected key gets that
                                // timestamp moved under the reported key and the detected key
                                // removed; a stored 0 is removed and not copied; if a reported key
                                // already exists, source and target match and it is left alone.
                                if (!reporter.b.contains(sourceKey)) {
                                    sourceKey = String.format("%s%s", "feature_usage_timestamp_detected_feature_", featureId)
                                }
                                val reportedKey = String.format("%s%s", "feature_usage_timestamp_reported_feature_", featureId)
                                if (!TextUtils.equals(sourceKey, reportedKey)) {
                                    val timestamp = prefs.getLong(sourceKey, 0L)
                                    editor.remove(sourceKey)
                                    if (timestamp != 0L) {
                                        editor.putLong(reportedKey, timestamp)
                                    }
                                }
                            }
                        }
                        reporter.h = now
                        editor.putLong("feature_usage_last_report_time", now).apply()
                    }
                }
            }
            18 -> {
                val settler = target as z7.m_2
                settler.c = false
                val dragHelper = settler.b.M
                // b(d) runs while the drag helper exists and g() returns true; otherwise A(d)
                // runs, but only when L is 2.
                if (dragHelper != null && dragHelper.g()) {
                    settler.b(settler.d)
                } else {
                    val behavior = settler.b
                    if (behavior.L == 2) {
                        behavior.A(settler.d)
                    }
                }
            }
            19 -> {
                val view = target as View
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            20 -> {
                val tracker = target as pd.t_2
                // m makes the next run a skip: that run clears it and does not call b(d()).
                if (tracker.m) {
                    tracker.m = false
                } else {
                    tracker.b(tracker.d())
                }
            }
            else -> initCronetContext()
        }
    }

    /**
     * Collects the ids in column 0 of every log row with invalidated = 1; h runs only when at
     * least one id was found, and checkNotNull throws if h is unset then. With no flagged rows it
     * returns an empty set.
     */
    fun collectInvalidatedTableIds(): Set<Int> {
        val tracker = target as y3.j_2
        val invalidatedTableIds = buildSet {
            tracker.a.query(c4.a_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }

        if (invalidatedTableIds.isNotEmpty()) {
            val statement = checkNotNull(tracker.h)
            statement.u()
        }

        return invalidatedTableIds
    }

    /**
     * Observers in j are called while holding j's monitor; an empty set calls none of them.
     */
    private fun finishDispatch(invalidatedTableIds: Set<Int>) {
        if (invalidatedTableIds.isNotEmpty()) {
            val tracker = target as y3.j_2
            synchronized(tracker.j) {
                for (entry in tracker.j) {
                    entry.value.a(invalidatedTableIds)
                }
            }
        }
    }

    /**
     * The close lock is held for the whole read. The pass stops early when b() is false, when f
     * was not true (compareAndSet also resets it, so two runs cannot both read the same pending
     * change), or when the database is already in a transaction.
     */
    private fun dispatchInvalidation() {
        val tracker = target as y3.j_2
        val closeLock = tracker.a.`getCloseLock$room_runtime_release`()
        closeLock.lock()
        val invalidatedTableIds: Set<Int> = try {
            if (!tracker.b()) {
                return
            }

            if (!tracker.f.compareAndSet(true, false)) {
                return
            }

            if (tracker.a.inTransaction()) {
                return
            }

            val supportDb = tracker.a.openHelper.a()
            // X runs before the read, U only after the read succeeds, and e in every case through
            // the finally.
            supportDb.X()
            try {
                val tableIds = collectInvalidatedTableIds()
                supportDb.U()
                tableIds
            } finally {
                supportDb.e()
            }
        } catch (e: IllegalStateException) {
            // Errors from a closed or closing database are logged and count as no invalidated
            // tables, so no observer is called.
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            emptySet()
        } catch (e: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            emptySet()
        } finally {
            closeLock.unlock()
        }
        // Observers are notified only after the close lock is released.
        finishDispatch(invalidatedTableIds)
    }

    private fun clearPendingFlag() {
        val thread = target as v7.p_2
        // c is checked and f(15) is called under the shared lock g, so c cannot change between the
        // two; -1 skips the call.
        synchronized(v7.p_2.g) {
            if (thread.c != -1L) {
                thread.f(15)
            }
        }
    }

    private fun initCronetContext() {
        // The library loader's b() is called before the native call, and that call is made while
        // holding l.
        CronetLibraryLoader.b()
        (target as CronetUrlRequestContext).apply {
            synchronized(this.l) {
                N.M6Dz0nZ5(this.o, this)
            }
        }
    }
}
