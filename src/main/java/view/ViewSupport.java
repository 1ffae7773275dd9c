/*
 * Static pass-throughs to View for its layout direction and a horizontal offset; the view does all
 * the work.
 */
package view;

import android.view.View;

public final class ViewSupport {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
