/*
 * Implements the SequencedLoader contract over a sorted map: the earliest pending entry answers
 * the time and position queries, drainTo moves that entry's start time into loaded, and seekTo
 * drops entries that start before the seek position. tracks is set from outside, and
 * assertPrepared only checks that it has been set.
 */
package hls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import source.SequencedLoader;
import source.TrackBundles;

/**
 * Loads its pending chunks, kept as start time to byte position, one at a time in time order.
 */
public final class SampleWrapper implements SequencedLoader {
    public final TreeMap<Long, Long> pending = new TreeMap<>();
    public final List<Long> loaded = new ArrayList<>();
    public TrackBundles tracks;

    public void assertPrepared() {
        if (tracks == null) {
            throw new IllegalStateException("SampleWrapper is not prepared");
        }
    }

    @Override
    public boolean isActive() {
        return !pending.isEmpty();
    }

    @Override
    public long getMinNextTime() {
        return pending.isEmpty() ? Long.MIN_VALUE : pending.firstKey();
    }

    @Override
    public long getMinNextPosition() {
        // The position belongs to the earliest chunk by time, not to the smallest byte position
        // among the pending chunks.
        return pending.isEmpty() ? Long.MIN_VALUE : pending.firstEntry().getValue();
    }

    @Override
    public boolean drainTo(long positionUs) {
        // Each call moves exactly one chunk, the earliest, so pending {10→0, 20→188} empties after
        // two calls with loaded [10, 20]; a call on an empty map returns false.
        Map.Entry<Long, Long> next = pending.pollFirstEntry();
        if (next == null) {
            return false;
        }
        loaded.add(next.getKey());
        return true;
    }

    /**
     * headMap excludes its bound, so seeking to 20 drops a chunk at 10 but keeps the one starting
     * at 20.
     */
    @Override
    public void seekTo(long positionUs) {
        // Chunks before the new position are no longer needed.
        pending.headMap(positionUs).clear();
    }
}
