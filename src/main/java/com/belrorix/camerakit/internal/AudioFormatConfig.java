/*
 * Holds an audio buffer size alongside a fixed format: 44100 Hz sample rate, 1 channel and 2 bytes
 * per channel. The fixed values appear only in hashCode and toString, and equality depends on
 * bufferSize alone.
 */
package com.belrorix.camerakit.internal;

public final class AudioFormatConfig {

    public final int bufferSize;

    public AudioFormatConfig(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioFormatConfig)) {
            return false;
        }
        AudioFormatConfig audioFormat = (AudioFormatConfig) obj;
        return this.bufferSize == audioFormat.bufferSize;
    }

    public final int hashCode() {
        // The constants are folded in the same way on every call, so two configs with equal
        // bufferSize always get equal hashes, which matches equals.
        int hashCode = Integer.hashCode(44100) * 31;
        int combined = HashCodes.combine(1, hashCode);
        int i = HashCodes.combine(2, combined);
        return Integer.hashCode(this.bufferSize) + i;
    }

    public final String toString() {
        // For bufferSize 4096 this yields "AudioFormat(sampleRate=44100, channels=1,
        // bytesPerChannel=2, bufferSize=4096)".
        StringBuilder AudioFormat2 = new StringBuilder("AudioFormat(sampleRate=");
        AudioFormat2.append(44100);
        AudioFormat2.append(", channels=");
        AudioFormat2.append(1);
        AudioFormat2.append(", bytesPerChannel=");
        AudioFormat2.append(2);
        AudioFormat2.append(", bufferSize=");
        AudioFormat2.append(this.bufferSize);
        AudioFormat2.append(')');
        return AudioFormat2.toString();
    }
}
