/*
 * Creates a MediaCodec from the configured codec name, wrapping the creation in a trace section
 * named after that codec.
 */
package com.belrorix.camerakit.internal;

import android.media.MediaCodec;

import java.io.IOException;

public final class MediaCodecFactory implements Defaults3 {
  public static MediaCodec createCodec(CodecConfig codecInfo) throws IOException {
    String codecName = codecInfo.info.name;
    TraceSections.beginSection("createCodec:" + codecName);
    // A codec that cannot be created raises IOException, which goes to the caller.
    MediaCodec mediaCodec = MediaCodec.createByCodecName(codecName);
    TraceSections.endSection();
    return mediaCodec;
  }
}
