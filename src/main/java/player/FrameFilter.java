/*
 * Chooses which ID3 frames decode keeps; returning false drops that frame.
 */
package player;

public interface FrameFilter {
    // id is the frame id as in the tag, e.g. "TIT2", or "TT2" in ID3v2.2.
    boolean accept(String id);
}
