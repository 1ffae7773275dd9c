/*
 * Unchecked exception that carries a failing callback's throwable and an int naming the callback;
 * the int goes through ParamChecks.checkParameter before it is stored, and getCause returns the
 * stored throwable.
 */
package app.webkit.adapter;

import guards.ParamChecks;

public final class CallbackException extends RuntimeException {

    public final int callbackName;

    public final Throwable cause;

    public CallbackException(int callbackName, Throwable th) {
        super(th);
        ParamChecks.checkParameter("callbackName", callbackName);
        this.callbackName = callbackName;
        this.cause = th;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
