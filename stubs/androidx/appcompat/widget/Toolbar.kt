// Stand-in for AppCompat's Toolbar, ActionMenuView/Presenter and DropDownListView (f_2 kinds 3, 4).
package androidx.appcompat.widget

import android.content.Context
import android.view.View

/**
 * Unlike AppCompat's, this Toolbar is no ViewGroup.
 */
class Toolbar { var s: ActionMenuView? = null }

class ActionMenuView { var L: ActionMenuPresenter? = null }

class ActionMenuPresenter {
    var shown = false
        private set

    fun l() { shown = true }
}

open class z1_2(c: Context) : View(c) {
    var D: Runnable? = null
    public override fun drawableStateChanged() = super.drawableStateChanged()
}
