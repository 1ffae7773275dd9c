// Stand-in for the Cast SDK's analytics event detail message.
package com.google.android.gms.internal.cast;

public final class k1_2 extends u4_2.Message {
    public int code;
    public boolean flag;

    // A builder over a copy, so the prototype stays as it was.
    public static u4_2 m(k1_2 prototype) {
        return new u4_2(prototype.copy());
    }

    public static void q(k1_2 k, boolean flag) {
        k.flag = flag;
    }

    public static void s(k1_2 k, int code) {
        k.code = code;
    }
}
