/*
 * Precondition helpers that throw at once: checkNotNull for a null value, and checkMainThread when
 * the calling thread's looper is not the main one.
 */
package checks;

import android.os.Looper;

public final class Checks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkMainThread() {
        // A thread without a looper gets null from myLooper, which never equals the main looper,
        // so it fails too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
