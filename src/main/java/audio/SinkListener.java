/*
 * Callback that receives each audio sink error as an Exception.
 */
package audio;

public interface SinkListener {
    void onAudioSinkError(Exception error);
}
