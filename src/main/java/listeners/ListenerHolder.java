/*
 * Pairs one listener, fixed at construction, with a mutable released flag that starts false.
 */
package listeners;

import events.EventListener;

public final class ListenerHolder {
    public final EventListener listener;
    // Set when the listener is removed, so a dispatch already under way can skip it.
    public boolean released;

    public ListenerHolder(EventListener listener) {
        this.listener = listener;
    }
}
