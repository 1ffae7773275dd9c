// Stand-in for the Cast SDK's feature usage report message.
package com.google.android.gms.internal.cast

class e1_2 : u4_2.Message() {
    var features: List<*>? = null
    var reporter: i1_2? = null

    companion object {
        fun l() = u4_2(e1_2())
        fun n(r: e1_2, reporter: i1_2) { r.reporter = reporter }
        fun o(r: e1_2, features: List<*>) { r.features = features }
    }
}
