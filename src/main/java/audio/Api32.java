/*
 * Applies a spatialization behavior to an audio attributes builder; the setter exists only on API
 * 32 and later.
 */
package audio;

import android.media.AudioAttributes;

// Kept in its own class so the API 32 setter is only resolved where it exists.
public final class Api32 {
    public static void apply(AudioAttributes.Builder builder, int spatialization) {
        builder.setSpatializationBehavior(spatialization);
    }
}
