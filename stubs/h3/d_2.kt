// Stand-in for androidx's ViewDragHelper: its drag state (f_2 kinds 7, 18).
package h3

class d_2 {
    var state = 0
        private set

    fun p(s: Int) { state = s }

    // Still settling (state 2).
    fun g() = state == 2
}
