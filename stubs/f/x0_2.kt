// Stand-in for AppCompat's ToolbarActionBar: its window callback and its menu, made once.
package f

import android.content.Context
import android.view.Menu
import android.view.Window
import k.o_2

class x0_2(c: Context, val k: Window.Callback) {
    private val menu by lazy { o_2(c) }
    fun i0(): Menu = menu
}
