// Stands in for the Play services vision frame info handed to the native barcode detector: the
// size of the frame's luminance plane.
package com.google.android.gms.internal.vision;

import detection.Frame;

public final class zzs {
    public int width;
    public int height;

    public static zzs zza(Frame frame) {
        zzs info = new zzs();
        info.width = frame.metadata.width;
        info.height = frame.metadata.height;
        return info;
    }
}
