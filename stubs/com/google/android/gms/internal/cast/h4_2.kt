// Stand-in for the Cast SDK's feature usage reporter: the state f_2 kind 17 reads and updates.
package com.google.android.gms.internal.cast

import android.content.SharedPreferences
import android.util.Log

class h4_2(val a: EventSink, val b: SharedPreferences, val c: String) {
    val f = HashSet<a1_2>() // detected
    val g = HashSet<a1_2>() // reported
    var h = b.getLong("feature_usage_last_report_time", 0L)

    class Logger(private val tag: String) {
        fun b(message: String) {
            Log.d(tag, message)
        }
    }

    companion object {
        val j = "cast_feature_usage"
        val i = Logger(j)
    }
}
