// Stand-in for AppCompat's MenuBuilder: the framework's, with its dispatch hold as w()/v().
package k

import android.content.Context
import com.android.internal.view.menu.MenuBuilder

class o_2(c: Context) : MenuBuilder(c) {
    var held = false
        private set

    fun w() {
        held = true
        stopDispatchingItemsChanged()
    }

    fun v() {
        held = false
        startDispatchingItemsChanged()
    }
}
