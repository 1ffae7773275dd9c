/*
 * Pairs an event dispatcher, fixed at construction, with a wake-up hook that is the only field
 * that can change afterwards.
 */
package audio;

import androidx.appcompat.widget.z_2;

import player.RendererWakeup;

public final class CodecAudioRenderer {
    public final z_2 eventDispatcher;
    // Null until the player asks to be woken when the renderer can make progress.
    public RendererWakeup wakeupListener;

    public CodecAudioRenderer(z_2 eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
