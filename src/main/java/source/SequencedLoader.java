/*
 * A source of pending work ordered by time; drainTo and seekTo change what remains pending.
 */
package source;

/**
 * Times and positions are Long.MIN_VALUE when nothing is pending.
 */
public interface SequencedLoader {
    boolean isActive();

    long getMinNextTime();

    long getMinNextPosition();

    boolean drainTo(long positionUs);

    void seekTo(long positionUs);
}
