// Stand-in for androidx's ComponentActivity: only the back handling f_2 kind 0 runs.
package androidx.activity

import android.app.Activity
import android.os.Bundle

open class k_2 : Activity() {
    private var saved = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saved = true
    }

    companion object {
        // Back finishes the activity; once its state is saved that would lose state, so it's refused.
        fun q(a: k_2) {
            check(!a.saved) { "Can not perform this action after onSaveInstanceState" }
            a.finish()
        }
    }
}
