// Stand-in for the Cast SDK's analytics event factory.
package com.google.android.gms.internal.cast;

public final class d1_2 {
    public o1_2 c(z0_2 s) {
        p1_2 p = new p1_2();
        p.applicationId = s.a;
        p.sessionId = s.c;
        p.receiverSessionId = s.e;
        // The session holds the count, so it survives a save and restore.
        p.sequence = s.d++;
        return new o1_2(p);
    }

    public p1_2 a(z0_2 s, int reason) {
        p1_2 p = (p1_2) c(s).a();
        p.reason = reason;
        return p;
    }
}
