// Stand-in for the Cast SDK's feature id: equal ids are the same feature in the reporter's sets.
package com.google.android.gms.internal.cast

data class a1_2(val s: Int)
