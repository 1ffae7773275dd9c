// Stand-in for the Cast SDK's session analytics tracker: analytics session, events, saved state.
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.f_2;

import session.AppSession;
import session.CastEnvironment;
import transport.CastLog;

public final class w0_2 {
    public static final CastLog k = new CastLog("SessionAnalytics");
    public final EventSink a;
    public final d1_2 b = new d1_2();
    public final Runnable d = new f_2(16, this);
    public final Handler e = new Handler(Looper.getMainLooper());
    public final SharedPreferences f;
    public z0_2 g;
    public AppSession h;
    public boolean i;

    public w0_2(EventSink a, SharedPreferences f) {
        this.a = a;
        this.f = f;
    }

    public void d() {
        if (g == null) e();
    }

    public void e() {
        g = new z0_2(i);
        z0_2.l++;
        g.a = CastEnvironment.instance.options.receiverApplicationId;
        g.i = h != null && h.options.outputSwitcherEnabled;
    }

    // Kind 16 calls this after each periodic event, so it repeats until removed.
    public void f() {
        e.removeCallbacks(d);
        e.postDelayed(d, 300000);
    }

    public boolean h(String sessionId) {
        return g != null && sessionId != null && sessionId.equals(g.e);
    }

    public static void a(w0_2 t, int reason) {
        t.d();
        t.a.c(t.b.a(t.g, reason), 224);
        t.e.removeCallbacks(t.d);
        t.g = null;
    }

    // The keys are the ones onSessionResuming restores from.
    public static void b(w0_2 t) {
        z0_2 s = t.g;
        if (t.f == null || s == null) {
            return;
        }
        t.f.edit().putBoolean("is_app_backgrounded", s.h).putBoolean("is_output_switcher_enabled", s.i)
                .putString("application_id", s.a).putString("receiver_metrics_id", s.b)
                .putLong("analytics_session_id", s.c).putInt("event_sequence_number", s.d)
                .putString("receiver_session_id", s.e).putInt("device_capabilities", s.f)
                .putString("device_model_name", s.g).putInt("analytics_session_start_type", s.j).apply();
    }
}
