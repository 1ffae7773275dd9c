/*
 * Takes one view per call to onDismiss and returns nothing.
 */
package swipe;

import android.view.View;

public interface DismissListener {
    void onDismiss(View view);
}
