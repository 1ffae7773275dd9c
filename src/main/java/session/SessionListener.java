/*
 * Callbacks for each session lifecycle step: starting, started or failed, ending and ended,
 * resuming, resumed or failed, and suspended. Failures, endings and suspensions carry an int
 * reason.
 */
package session;

public interface SessionListener {
    void onSessionStarting(BaseSession session);
    void onSessionStarted(BaseSession session, String sessionId);
    void onSessionStartFailed(BaseSession session, int reason);
    void onSessionEnding(BaseSession session);
    void onSessionEnded(BaseSession session, int reason);
    void onSessionResuming(BaseSession session, String sessionId);
    void onSessionResumed(BaseSession session, boolean wasSuspended);
    void onSessionResumeFailed(BaseSession session, int reason);
    void onSessionSuspended(BaseSession session, int reason);
}
