// Stand-in for the Cast SDK's analytics event builder.
package com.google.android.gms.internal.cast;

import java.util.ArrayList;

public final class o1_2 extends u4_2 {
    public o1_2(p1_2 event) {
        super(event);
    }

    public k1_2 d() {
        return ((p1_2) t).detail;
    }

    public void e(k1_2 extra) {
        c();
        p1_2 p = (p1_2) t;
        // A new list, so a copy never shares it with an event already handed out.
        p.extras = new ArrayList<>(p.extras);
        p.extras.add(extra);
    }
}
