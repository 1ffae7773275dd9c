// Stand-in for Compose's AndroidComposeView: only the event resend f_2 kind 5 uses.
package androidx.compose.ui.platform

import android.content.Context
import android.view.MotionEvent
import android.view.View

open class AndroidComposeView(c: Context) : View(c) {
    var y0: MotionEvent? = null
    var z0 = 0L

    // Sends a copy of e with that action and time; hover and scroll (7..10) go the generic-motion way.
    fun G(e: MotionEvent, action: Int, time: Long, forceHover: Boolean) {
        val n = e.pointerCount
        val p = Array(n) { MotionEvent.PointerProperties().apply { e.getPointerProperties(it, this) } }
        val xy = Array(n) { MotionEvent.PointerCoords().apply { e.getPointerCoords(it, this) } }
        val copy = MotionEvent.obtain(e.downTime, time, action, n, p, xy, e.metaState,
            if (forceHover) 0 else e.buttonState, e.xPrecision, e.yPrecision, e.deviceId, e.edgeFlags, e.source, e.flags)
        if (forceHover || action in 7..10) dispatchGenericMotionEvent(copy) else dispatchTouchEvent(copy)
        copy.recycle()
    }
}
