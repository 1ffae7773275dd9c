// Stand-in for Material's BottomSheetBehavior: its view, drag helper and state (f_2 kind 18).
package com.google.android.material.bottomsheet

import android.view.View
import h3.d_2

/**
 * Takes its view up front, where Material's behavior gets it at layout.
 */
class BottomSheetBehavior<V : View>(val view: V) {
    var M: d_2? = null
    var L = 4
        private set

    fun A(state: Int) { L = state }
}
