/*
 * Applies a capture policy to an audio attributes builder; the setter exists only on API 29 and
 * later.
 */
package audio;

import android.media.AudioAttributes;

// Kept in its own class so the API 29 setter is only resolved where it exists.
public final class Api29 {
    public static void apply(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
