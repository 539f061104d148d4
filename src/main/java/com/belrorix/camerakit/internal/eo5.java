/*
 * Subclass of is4 that builds the MediaFormat used to configure a decoder from a track format, the
 * chosen maximum dimensions and input size, an operating rate, a post-processing switch and an
 * audio session id. The m1 flag, fixed at construction, asks the platform on API 31 and later to
 * convert HDR transfer functions to SDR.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Pair;

import java.nio.ByteBuffer;

public final class eo5 extends is4 {
    public final boolean m1;

    public eo5(final Context context, final Handler handler, final i00 listener, final boolean requestSdrTransfer, final c93 codecSelector, final u41 adapterFactory) {
        super(context, codecSelector, adapterFactory, handler, listener);
        this.m1 = requestSdrTransfer;
    }

    @Override
    public final MediaFormat e0(final dm1 format, final String mimeType, final i64 maxValues, final float operatingRate, final boolean noPostProcess, final int audioSessionId) {
        Preconditions2.checkNotNullParameter(format, "format");
        final MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString("mime", mimeType);
        mediaFormat.setInteger("width", format.q);
        mediaFormat.setInteger("height", format.r);
        // Each entry of format.n is wrapped as a byte buffer under a key that ul3.a derives from
        // its index, in list order.
        for (int i = 0; i < format.n.size(); ++i) {
            mediaFormat.setByteBuffer(ul3.a(i, ""), ByteBuffer.wrap((byte[]) format.n.get(i)));
        }
        final float frameRate = format.s;
        // A frame rate of -1 leaves the frame-rate key unset.
        if (frameRate != -1.0f) {
            mediaFormat.setFloat("frame-rate", frameRate);
        }
        g25.a(mediaFormat, "rotation-degrees", format.t);
        final tz3 colorInfo = format.x;
        if (colorInfo != null) {
            g25.a(mediaFormat, "color-transfer", colorInfo.c);
            g25.a(mediaFormat, "color-standard", colorInfo.a);
            g25.a(mediaFormat, "color-range", colorInfo.b);
            final byte[] hdrStaticInfo = colorInfo.d;
            if (hdrStaticInfo != null) {
                mediaFormat.setByteBuffer("hdr-static-info", ByteBuffer.wrap(hdrStaticInfo));
            }
        }
        // Dolby Vision tracks also get a profile from hm3.b; when it returns null the profile key
        // is omitted.
        if ("video/dolby-vision".equals(format.l)) {
            final Pair profile = hm3.b(format);
            if (profile != null) {
                g25.a(mediaFormat, "profile", (Integer) profile.first);
            }
        }
        mediaFormat.setInteger("max-width", maxValues.a);
        mediaFormat.setInteger("max-height", maxValues.b);
        g25.a(mediaFormat, "max-input-size", maxValues.c);
        // Priority 0 and the operating rate are only set from API 23; an operating rate of -1
        // skips that key.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            mediaFormat.setInteger("priority", 0);
            if (operatingRate != -1.0f) {
                mediaFormat.setFloat("operating-rate", operatingRate);
            }
        }
        if (noPostProcess) {
            mediaFormat.setInteger("no-post-process", 1);
            mediaFormat.setInteger("", 0);
        }
        // A non-zero audio session id turns on tunneled playback bound to that session; zero
        // leaves both keys out.
        if (audioSessionId != 0) {
            mediaFormat.setFeatureEnabled("tunneled-playback", true);
            mediaFormat.setInteger("audio-session-id", audioSessionId);
        }
        // Only with m1 on API 31 or later: transfer 6 (ST2084) or 7 (HLG) requests transfer 3, SDR
        // video, so HDR content is tone-mapped; a missing color-transfer reads as 0 and adds
        // nothing.
        if (this.m1 && Build.VERSION.SDK_INT >= 31) {
            final int colorTransfer = mediaFormat.getInteger("color-transfer", 0);
            if (colorTransfer == 6 || colorTransfer == 7) {
                mediaFormat.setInteger("color-transfer-request", 3);
            }
        }
        return mediaFormat;
    }
}
