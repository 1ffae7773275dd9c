// Stand-in for androidx's ListViewAutoScrollHelper and its ClampedScroller (f_2 kind 6).
package d3

import android.view.View
import android.widget.ListView

class g_2(val I: ListView) {
    val u: View = I
    var G = false
    var E = false
    var F = false
    val s = ClampedScroller()

    // The list can still scroll in the scroller's direction.
    fun f() = s.d != 0f && I.canScrollList(Math.signum(s.d).toInt())
}

class ClampedScroller {
    var d = 0f
    var e = 0L
    var f = 0L
    var g = -1L
    var h = 0f
    var i = 500

    // Up from 0 to 0.5 over 500 ms after start e; after stop g, from 1 - h up to 1 over i ms.
    fun a(t: Long): Float = when {
        t < e -> 0f
        // Ramp-up is fixed at 500 ms, where androidx reads a settable duration.
        g < 0 || t < g -> 0.5f * ((t - e) / 500f).coerceIn(0f, 1f)
        else -> 1 - h + h * ((t - g) / i.toFloat()).coerceIn(0f, 1f)
    }
}
