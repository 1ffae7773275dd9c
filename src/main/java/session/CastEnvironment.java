package session;

import transport.CastLog;

// The process-wide setup; the app sets instance once at start-up.
public final class CastEnvironment {
    public static final CastLog log = new CastLog("CastEnvironment");
    public static CastEnvironment instance;
    public final Options options = new Options();

    public static final class Options {
        public String receiverApplicationId;
    }
}
