// Stand-in for the ffmpeg audio renderer: only `G`, the event dispatcher it reports through.
package com.google.android.exoplayer2.ext.ffmpeg;

import androidx.appcompat.widget.z_2;

public final class b_2 {
    public final z_2 G;

    public b_2(z_2 G) {
        this.G = G;
    }
}
