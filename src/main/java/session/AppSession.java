/*
 * A session that carries its options; outputSwitcherEnabled is false until something sets it.
 */
package session;

// The app's session with a receiver app.
public class AppSession extends BaseSession {
    public final Options options;

    public AppSession(Options options) {
        this.options = options;
    }

    public static final class Options {
        public boolean outputSwitcherEnabled;
    }
}
