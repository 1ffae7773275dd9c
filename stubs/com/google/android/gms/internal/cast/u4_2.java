// Stand-in for the protobuf-lite builder base of the Cast SDK's messages.
package com.google.android.gms.internal.cast;

public class u4_2 {
    public Message t;
    private boolean built;

    public u4_2(Message t) {
        this.t = t;
    }

    // Copy on write: once a() has handed t out, a change works on a copy.
    public final void c() {
        if (built) {
            t = t.copy();
            built = false;
        }
    }

    public final Message a() {
        built = true;
        return t;
    }

    public static class Message implements Cloneable {
        final Message copy() {
            try {
                return (Message) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
