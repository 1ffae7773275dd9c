/*
 * Read-only indexed access to a track array; length is fixed at construction, and get throws for
 * an index outside it.
 */
package source;

public final class TrackBundles {
    public final int length;
    private final TrackBundle[] bundles;

    public TrackBundles(TrackBundle[] bundles) {
        this.bundles = bundles;
        this.length = bundles.length;
    }

    public TrackBundle get(int index) {
        return bundles[index];
    }
}
