// Stand-in for AppCompat's DrawableContainer: only its fade step (f_2 kind 2).
package g

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import androidx.activity.f_2

/**
 * Fades its own alpha, where AppCompat fades the entering and leaving child drawables.
 */
class h_2(private val end: Int, private val duration: Long) : GradientDrawable() {
    private val from = alpha
    private val start = SystemClock.uptimeMillis()

    // Alpha moves from its start value toward end by the share of the duration elapsed.
    fun a(schedule: Boolean) {
        val t = ((SystemClock.uptimeMillis() - start).toFloat() / duration).coerceAtMost(1f)
        alpha = (from + (end - from) * t).toInt()
        if (schedule && t < 1f) scheduleSelf(f_2(2, this), SystemClock.uptimeMillis() + 16)
    }
}
