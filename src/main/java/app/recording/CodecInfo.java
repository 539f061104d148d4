/*
 * Pairs a media track kind with a codec name, comparing both for equality and printing both in
 * toString.
 */
package app.recording;

import android.text.TextUtils;

import com.belrorix.camerakit.support.media.recording.internal.MediaTrackKind;

public final class CodecInfo {
    public final MediaTrackKind codec;
    public final String name;

    public CodecInfo(MediaTrackKind codec, String name) {
        this.codec = codec;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CodecInfo)) {
            return false;
        }
        CodecInfo codecInfo = (CodecInfo) other;
        // TextUtils.equals treats two null names as equal, so two entries with the same kind and
        // no name match.
        return this.codec == codecInfo.codec && TextUtils.equals(this.name, codecInfo.name);
    }

    @Override
    public final String toString() {
        // The name is printed before the track kind.
        return String.format("CodecInfo{codecName=%s,type=%s}", this.name, this.codec);
    }
}
