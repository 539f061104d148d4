/*
 * Abstracts codec enumeration by index and the capability checks for adaptive, secure and
 * software-only playback behind one interface.
 */
package com.belrorix.camerakit.internal;

import android.media.MediaCodecInfo;

/** What CodecListHelper have in common. */
public interface MediaCodecListCompat {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int p0);

    boolean isAdaptivePlaybackSupported();

    boolean isSecurePlaybackSupported(String p0, String p1, MediaCodecInfo.CodecCapabilities p2);

    boolean isSoftwareOnly(String p0, MediaCodecInfo.CodecCapabilities p1);
}
