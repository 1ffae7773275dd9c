/*
 * Holds the playback loop owner whose handler runs the loop's messages; CodecAudioRenderer keeps
 * one of these as its wake-up listener.
 */
package player;

import android.os.Handler;

public final class RendererWakeup {
    public final Owner owner;

    public RendererWakeup(Owner owner) {
        this.owner = owner;
    }

    // The playback loop: its handler runs the loop's messages (2 is "do some work").
    public static final class Owner {
        public final Handler handler;

        public Owner(Handler handler) {
            this.handler = handler;
        }
    }
}
