/*
 * Robolectric tests that run one f_2 task per kind number against a prepared target and check the
 * target's state afterwards. The helper task builds the task, runs it at once and returns the
 * target so assertions can chain on it. Tests that need the task object, or expect a throw, build
 * f_2 directly. now and advance read and move the shadow uptime clock, which the fade and
 * auto-scroll checks depend on.
 */
package androidx.activity

import J.N
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.*
import android.os.Bundle
import android.os.SystemClock
import android.view.*
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import androidx.appcompat.widget.*
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.c0_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import f.x0_2
import k.o_2
import org.chromium.net.impl.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class F2KindsTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private fun now() = SystemClock.uptimeMillis()
    private fun advance(ms: Long) = ShadowSystemClock.advanceBy(Duration.ofMillis(ms))
    private fun <T : Any> task(kind: Int, target: T) = target.also { f_2(kind, it).run() }

    /**
     * Kind 0 is expected to finish the activity only when no instance state was saved, and to let
     * an exception thrown by finish propagate.
     */
    @Test fun backFinishesUnlessStateSaved() {
        for (save in listOf(false, true)) {
            val c = Robolectric.buildActivity(k_2::class.java).setup()
            if (save) c.saveInstanceState(Bundle())
            // With save false the activity must be finishing; with save true it must not be.
            assertEquals(!save, task(0, c.get()).isFinishing)
        }
        val refusing = object : k_2() { override fun finish() = throw IllegalStateException() }
        assertThrows(IllegalStateException::class.java) { f_2(0, refusing).run() }
    }

    // A window callback whose onCreatePanelMenu is create and onPreparePanel answers prepare.
    private fun bar(prepare: Boolean, create: (Menu) -> Boolean) = x0_2(ctx,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, m, args ->
            if (m.name == "onCreatePanelMenu") create(args[1] as Menu) else prepare
        } as Window.Callback)

    /**
     * Kind 1 must drop the old item, call the create callback while the menu's held flag is set,
     * and clear held afterwards, leaving only the new item.
     */
    @Test fun menuRefilledWithDispatchHeld() {
        var held = false
        val b = bar(true) { held = (it as o_2).held; it.add("new"); true }
        b.i0().add("old")
        task(1, b)
        assertTrue(held)
        assertFalse((b.i0() as o_2).held)
        assertEquals("new", b.i0().getItem(0).title)
        assertEquals(1, b.i0().size())
        // A false answer from either onPreparePanel or onCreatePanelMenu must leave the menu
        // empty.
        for (declining in listOf(bar(false) { it.add("x"); true }, bar(true) { it.add("x"); false })) {
            assertEquals(0, task(1, declining).i0().size())
        }
        // held must be released on the exception path as well.
        val failing = bar(true) { throw RuntimeException() }
        assertThrows(RuntimeException::class.java) { f_2(1, failing).run() }
        assertFalse((failing.i0() as o_2).held)
    }

    /**
     * After the clock moves 50 ms, kind 2 is expected to leave alpha at 127 and to have
     * invalidated the drawable twice.
     */
    @Test fun drawableFadeStepInvalidates() {
        val d = g.h_2(0, 100)
        var invalidated = 0
        d.callback = object : View(ctx) {
            override fun invalidateDrawable(drawable: Drawable) { invalidated++ }
        }
        advance(50)
        task(2, d)
        // One from the alpha change, one from the task.
        assertEquals(listOf(127, 2), listOf(d.alpha, invalidated))
    }

    /**
     * Kind 3 must set D to null and refresh the background state exactly once; kind 4 must leave
     * presenter p shown, and must not throw on a fresh Toolbar.
     */
    @Test fun hoverResolvedAndOverflowShown() {
        var states = 0
        val v = z1_2(ctx).apply { D = Runnable {} }
        v.background = object : ColorDrawable() {
            override fun isStateful() = true
            override fun setState(stateSet: IntArray) = super.setState(stateSet).also { states++ }
        }
        // Reset because assigning the background can already update its state.
        states = 0
        task(3, v)
        assertNull(v.D)
        assertEquals(1, states)

        val p = ActionMenuPresenter()
        task(4, Toolbar().apply { s = ActionMenuView().apply { L = p } })
        assertTrue(p.shown)
        task(4, Toolbar())
    }

    /**
     * Records each dispatched event as its kind, action and event time instead of handling it.
     */
    class Compose(c: Context) : AndroidComposeView(c) {
        val sent = mutableListOf<String>()
        override fun dispatchTouchEvent(e: MotionEvent) = sent.add("touch ${e.action} ${e.eventTime}")
        override fun dispatchGenericMotionEvent(e: MotionEvent) = sent.add("generic ${e.action} ${e.eventTime}")
    }

    /**
     * Kind 5 must send nothing before y0 holds an event. A finger down is resent as a touch move
     * (2), and a mouse hover enter as a generic hover move (7), both at time 500, the value in z0.
     * Nothing is sent after an up or a hover exit.
     */
    @Test fun lastEventResentUnlessEnded() {
        val v = task(5, Compose(ctx).apply { z0 = 500 })
        // (action, tool type): finger down, mouse hover enter, finger up, mouse hover exit.
        for ((action, tool) in listOf(0 to 1, 9 to 3, 1 to 1, 10 to 3)) {
            task(5, v.apply { y0 = MotionEvent.obtain(0, 0, action, 1, arrayOf(MotionEvent.PointerProperties().apply { toolType = tool }),
                arrayOf(MotionEvent.PointerCoords()), 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0) })
        }
        assertEquals(listOf("touch 2 500", "generic 7 500"), v.sent)
    }

    /**
     * Logs scroll amounts, touch events and posted runnables in order, and answers canScrollList
     * with can.
     */
    class Lst(c: Context, val can: Boolean = true) : ListView(c) {
        val log = mutableListOf<Any>()
        override fun canScrollList(direction: Int) = can
        override fun scrollListBy(y: Int) { log += y }
        override fun onTouchEvent(e: MotionEvent) = log.add("touch ${e.action}")
        override fun postOnAnimation(action: Runnable) { log += action }
    }

    @Test fun autoScroll() {
        // After this, now() is at least 10 000 ms, so the backdated times below stay positive.
        advance(10_000)
        val list = Lst(ctx)
        // Fully ramped up (value 0.5), 16 ms since the last delta, velocity 10: delta 160.
        val h = d3.g_2(list).apply { G = true; F = true; s.d = 10f; s.e = now() - 500; s.f = now() - 16 }
        // The first run is expected to send a cancel touch (3), scroll 160 and repost itself; the
        // second scrolls 0, since no clock time passed, and reposts again.
        val task = f_2(6, h)
        task.run()
        task.run()
        assertEquals(listOf("touch 3", 160, task, 0, task), list.log)
        advance(5)
        h.E = true
        task.run()
        assertEquals(listOf(now(), now(), -1L, false), listOf(h.s.e, h.s.f, h.s.g, h.E))

        // With g 600 ms in the past, the next run is expected to stop scrolling by clearing G.
        h.s.g = now() - 600
        task.run()
        assertFalse(h.G)
        // A list that cannot scroll must stop at once, and a helper whose timing fields were never
        // set must fail with the start() message.
        assertFalse(task(6, d3.g_2(Lst(ctx, false)).apply { G = true; s.d = 10f }).G)
        val e = assertThrows(RuntimeException::class.java) { f_2(6, d3.g_2(list).apply { G = true; s.d = 10f }).run() }
        assertEquals("Cannot compute scroll delta before calling start()", e.message)
    }

    // Tables 1 and 3 invalidated, 2 not.
    private fun tracker(seen: MutableList<Set<String>>, init: Boolean = true) =
        y3.j_2(y3.Database(SQLiteDatabase.create(null))).apply {
            if (init) init()
            // id % 2 writes flags 1, 0, 1 for tables 1, 2 and 3.
            if (init) for (id in 1..3) a.db.execSQL("INSERT INTO room_table_modification_log VALUES (?, ?)", arrayOf(id, id % 2))
            // Observer ab watches tables 1 and 2, and observer c watches table 3, so the expected
            // notifications are {a} and {c}.
            j["ab"] = y3.i_2(mapOf(1 to "a", 2 to "b")) { seen += it }
            j["c"] = y3.i_2(mapOf(3 to "c")) { seen += it }
            // f starts true here; one case below clears it and expects no notification.
            f.set(true)
        }

    /**
     * Kind 10 must give each observer only its invalidated table names and reset f, after which a
     * second collection finds no invalidated ids.
     */
    @Test fun invalidatedTablesReachObservers() {
        val seen = mutableListOf<Set<String>>()
        val t = task(10, tracker(seen))
        assertEquals(setOf(setOf("a"), setOf("c")), seen.toSet())
        assertFalse(t.f.get())
        assertEquals(emptySet<Int>(), f_2(10, t).collectInvalidatedTableIds())

        // No observer may hear anything when the tracker is uninitialized, f is false, a
        // transaction is open or the database is closed; across these cases exactly one line is
        // logged under the ROOM tag.
        seen.clear()
        task(10, tracker(seen, init = false))
        task(10, tracker(seen).apply { f.set(false) })
        task(10, tracker(seen).apply { a.db.beginTransaction() }).a.db.endTransaction()
        task(10, tracker(seen).apply { a.db.close() })
        assertEquals(emptyList<Set<String>>(), seen)
        assertEquals(1, ShadowLog.getLogsForTag("ROOM").size)
    }

    /**
     * Kind 11 runs the runnable and logs an exception under WM-Executor instead of rethrowing it,
     * but lets an Error such as AssertionError escape.
     */
    @Test fun executorTaskLogsExceptionsOnly() {
        var ran = false
        task(11, Runnable { ran = true })
        assertTrue(ran)
        task(11, Runnable { throw IllegalArgumentException() })
        assertEquals(1, ShadowLog.getLogsForTag("WM-Executor").size)
        assertThrows(AssertionError::class.java) { f_2(11, Runnable { throw AssertionError() }).run() }
    }

    @Test fun smallTasks() {
        assertEquals(0, task(7, h3.d_2().apply { p(1) }).state)
        // Kind 8 on a plain object must fail with NullPointerException.
        assertThrows(NullPointerException::class.java) { f_2(8, Any()).run() }
        // Kind 9 must move the posted f into value, reset f to c0_2.k and leave version at 0.
        val live = task(9, c0_2().apply { f = "posted" })
        assertEquals(listOf("posted", c0_2.k, 0), listOf(live.value, live.f, live.version))

        var ran = 0
        task(12, l7.f0_2 { ran++ })
        assertEquals(1, ran)
        assertFalse(task(13, t7.l_2(true)).state)

        // With c unset, kind 15 leaves pending as it is; with c = 7 the expected result is pending
        // with the bits of 7 cleared, 110011 becoming 110000.
        val w = task(15, v7.p_2().apply { pending = 0b110011 })
        assertEquals(0b110011, w.pending)
        w.c = 7
        f_2(15, w).run()
        assertEquals(0b110000, w.pending)

        // The first run, with m set, must clear m and leave last null; a later run reads the
        // lambda and stores 2 in last.
        var value = 1
        val tracked = task(20, pd.t_2 { value }.apply { m = true })
        assertEquals(listOf(null, false), listOf(tracked.last, tracked.m))
        value = 2
        f_2(20, tracked).run()
        assertEquals(2, tracked.last)
    }

    /**
     * Both kind 14 and kind 99 must register their context in N.started under its constructor
     * value, while CronetLibraryLoader counts a single load.
     */
    @Test fun cronetLoadsOnceAndStartsContext() {
        val contexts = listOf(CronetUrlRequestContext(42L), CronetUrlRequestContext(43L))
        task(14, contexts[0])
        task(99, contexts[1])
        assertEquals(1, CronetLibraryLoader.loads)
        assertEquals(contexts, listOf(N.started[42L], N.started[43L]))
    }

    /**
     * Keeps posted animation runnables instead of running them, so the test can run them by hand.
     */
    class Sheet(c: Context) : View(c) {
        val posted = mutableListOf<Runnable>()
        override fun postOnAnimation(action: Runnable) { posted += action }
    }

    /**
     * While M was given p(2), the first run must repost the same task with c still true and L left
     * at 2. After p(0), a run sets L to d, which is 3. After A(4), a run leaves L at 4.
     */
    @Test fun sheetSettlesThenAppliesState() {
        val view = Sheet(ctx)
        val behavior = BottomSheetBehavior(view).apply { M = h3.d_2().apply { p(2) }; A(2) }
        val settler = z7.m_2(behavior).apply { c = true; d = 3 }
        f_2(18, settler).run()
        // single() also checks that exactly one runnable was posted.
        val again = view.posted.single() as f_2
        assertTrue(again.kind == 18 && again.target === settler && settler.c)
        assertEquals(2, behavior.L)
        behavior.M!!.p(0)
        again.run()
        assertEquals(3, behavior.L)
        behavior.A(4)
        again.run()
        assertEquals(4, behavior.L)
    }

    /**
     * Kind 19 on a plain view is expected to show the soft keyboard, read back through the shadow
     * input method manager.
     */
    @Test fun softInputShown() {
        task(19, View(ctx))
        assertTrue(shadowOf(ctx.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }
}
