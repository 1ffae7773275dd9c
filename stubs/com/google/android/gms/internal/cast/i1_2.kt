// Stand-in for the Cast SDK's message naming who sends a feature usage report.
package com.google.android.gms.internal.cast

class i1_2 : u4_2.Message() {
    var id: String? = null
    var name: String? = null

    companion object {
        fun l() = u4_2(i1_2())
        fun n(m: i1_2, id: String) { m.id = id }
        fun o(m: i1_2, name: String) { m.name = name }
    }
}
