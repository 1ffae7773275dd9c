/*
 * Shared state of one stream period: its wrappers, a countdown of those still preparing, and the
 * tracks once they are built; the callback reports preparation and requests to keep loading.
 */
package hls;

import source.TrackBundles;

public final class StreamPeriod {
    public interface Callback {
        void onContinueLoadingRequested(StreamPeriod period);

        void onPrepared(StreamPeriod period);
    }

    public final Callback callback;
    public final SampleWrapper[] wrappers;
    // Each wrapper's finishPreparation counts this down; tracks are built when it reaches zero.
    public int pendingPrepareCount;
    public TrackBundles tracks;

    public StreamPeriod(Callback callback, SampleWrapper[] wrappers) {
        this.callback = callback;
        this.wrappers = wrappers;
        // The countdown starts at the wrapper count, so an empty array starts at zero.
        this.pendingPrepareCount = wrappers.length;
    }
}
