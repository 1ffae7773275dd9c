/*
 * Process-wide options holder; instance is null until set, and so is receiverApplicationId until
 * it is assigned.
 */
package session;

// The process-wide setup; the app sets instance once at start-up.
public final class CastEnvironment {
    public static CastEnvironment instance;
    public final Options options = new Options();

    public static final class Options {
        public String receiverApplicationId;
    }
}
