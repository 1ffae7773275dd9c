/*
 * Notified with a SequencedLoader when that loader requests more loading.
 */
package source;

public interface LoaderCallback {
    void onContinueLoadingRequested(SequencedLoader source);
}
