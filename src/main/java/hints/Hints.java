package hints;

public final class Hints {
    public static void consume(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
