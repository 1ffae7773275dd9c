// Stand-in for the Cast SDK's analytics event message.
package com.google.android.gms.internal.cast;

import java.util.ArrayList;
import java.util.List;

public final class p1_2 extends u4_2.Message {
    public String applicationId, receiverSessionId;
    public long sessionId;
    public int sequence, reason;
    public k1_2 detail = new k1_2();
    public List<k1_2> extras = new ArrayList<>();
    public e1_2 report;

    public static o1_2 m() {
        return new o1_2(new p1_2());
    }

    public static void q(p1_2 p, k1_2 detail) {
        p.detail = detail;
    }

    public static void s(p1_2 p, e1_2 report) {
        p.report = report;
    }
}
