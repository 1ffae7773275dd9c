// Stand-in for Material's BottomSheetBehavior.StateSettlingTracker (f_2 kind 18).
package z7

import androidx.activity.f_2
import com.google.android.material.bottomsheet.BottomSheetBehavior

class m_2(val b: BottomSheetBehavior<*>) {
    var c = false
    var d = 0

    // Settles toward state: posts itself on the sheet's next frame unless already posted.
    fun b(state: Int) {
        d = state
        if (!c) {
            b.view.postOnAnimation(f_2(18, this))
            c = true
        }
    }
}
