/*
 * Immutable record of five audio attribute ints, all set once by the constructor; capturePolicy
 * and spatialization are the values that Api29 and Api32 apply to a builder.
 */
package audio;

public final class AudioAttrs {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int capturePolicy;
    public final int spatialization;

    public AudioAttrs(int contentType, int flags, int usage, int capturePolicy, int spatialization) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.capturePolicy = capturePolicy;
        this.spatialization = spatialization;
    }
}
