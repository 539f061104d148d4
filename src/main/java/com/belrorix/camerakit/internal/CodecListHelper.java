/*
 * Forwards the codec count and per-index codec info to the platform MediaCodecList, while the
 * software-only and adaptive playback checks report false for every input.
 */
package com.belrorix.camerakit.internal;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class CodecListHelper implements MediaCodecListCompat {

  @Override
  public final int getCodecCount() {
    return MediaCodecList.getCodecCount();
  }

  @Override
  public final boolean isSoftwareOnly(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
    return false;
  }

  @Override
  public final MediaCodecInfo getCodecInfo(int index) {
    return MediaCodecList.getCodecInfoAt(index);
  }

  @Override
  public final boolean isAdaptivePlaybackSupported() {
    return false;
  }

  @Override
  public final boolean isSecurePlaybackSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
    return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
  }
}
