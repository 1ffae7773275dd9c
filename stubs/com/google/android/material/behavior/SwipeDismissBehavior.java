// Stand-in for Material's SwipeDismissBehavior: the direction, the listener and the swipe check.
package com.google.android.material.behavior;

import android.view.View;

import swipe.DismissListener;

public class SwipeDismissBehavior {
    // 0 and 1 are the start-to-end and end-to-start directions.
    public int e;
    public DismissListener b;

    // A disabled view takes no gestures, so it can't be swiped away either.
    public boolean r(View view) {
        return view.isEnabled();
    }
}
