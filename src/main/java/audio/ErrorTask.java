/*
 * Delivers one audio sink error when run: the constructor keeps the dispatcher and the exception,
 * and run makes a single call to the dispatcher's listener with that exception.
 */
package audio;

import androidx.appcompat.widget.z_2;

// Posted on the dispatcher's handler, so the listener hears the error on the handler's thread.
public final class ErrorTask implements Runnable {
    public final z_2 dispatcher;
    public final Exception error;

    // The int is the event kind; a sink error (0) is the only one posted.
    public ErrorTask(z_2 dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
        // Each run reports the error again, so posting the task twice reaches the listener twice.
        dispatcher.listener.onAudioSinkError(error);
    }
}
