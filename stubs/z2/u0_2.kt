// Stand-in for androidx's ViewCompat: postOnAnimation only.
package z2

import android.view.View

object u0_2 { fun w(v: View, r: Runnable) = v.postOnAnimation(r) }
