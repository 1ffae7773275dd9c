/*
 * consume throws NullPointerException for a null value and otherwise has no effect.
 */
package hints;

import java.util.Objects;

public final class Hints {
    public static void consume(Object value) {
        Objects.requireNonNull(value);
    }
}
