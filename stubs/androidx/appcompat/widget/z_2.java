// Stand-in for the audio renderer's event dispatcher: a handler `t` (null: events are dropped) and the listener told on it.
package androidx.appcompat.widget;

import android.os.Handler;

import audio.SinkListener;

public final class z_2 {
    public final Handler t;
    public final SinkListener listener;

    public z_2(Handler t, SinkListener listener) {
        this.t = t;
        this.listener = listener;
    }
}
