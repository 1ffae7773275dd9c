// Stand-in for the Cast SDK's analytics session: what its events carry and what is saved.
package com.google.android.gms.internal.cast;

public final class z0_2 {
    // The id the next analytics session takes.
    public static long l = 1;
    public String a, b = "", e, g = "";
    public long c = l;
    public int d, f, j;
    public boolean i;
    public final boolean h;

    // Start type 1: started while the app was in the background.
    public z0_2(boolean backgrounded) {
        h = backgrounded;
        j = backgrounded ? 1 : 0;
    }
}
