/*
 * Describes one fixed audio format (44100 Hz, channel config 16, format 2), checks it against
 * lists of accepted values at construction, and offers a shared instance, value-style equality and
 * a byte-count-to-duration conversion.
 */
package app.recording;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AudioRecorderConfiguration {
    public static final List sampleRates = CollectionsKt.M(new Integer[]{48000, 44100, 32000, 22050, 16000, 8000});
    public static final List channelConfigs = CollectionsKt.M(new Integer[]{16, 12});
    public static final List audioFormats = CollectionsKt.M(new Integer[]{2, 3});

    public static final AudioRecorderConfiguration INSTANCE = new AudioRecorderConfiguration();

    /**
     * Each check throws IllegalArgumentException naming the rejected value; with the lists as
     * given, all three pass.
     */
    public AudioRecorderConfiguration() {
        if (!sampleRates.contains(44100)) {
            throw new IllegalArgumentException("Unsupported sample rate 44100".toString());
        } else if (!channelConfigs.contains(16)) {
            throw new IllegalArgumentException("Unsupported channel config 16".toString());
        } else if (!audioFormats.contains(2)) {
            throw new IllegalArgumentException("Unsupported audio format 2".toString());
        }
    }

    public static long durationOf(int i) {
        // Widening to long before multiplying avoids int overflow above 2147; for example 2048
        // gives 2048000000 / 88200 = 23219 after truncation.
        return ((long) i) * 1000000 / 88200L;
    }

    @Override
    public boolean equals(Object other) {
        // All instances carry the same fixed values, so any two instances compare equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof AudioRecorderConfiguration)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is built only from constants, so it is the same for every instance, matching
        // equals.
        int result = Integer.hashCode(44100);
        result = androidx.compose.foundation.text.t_2.a(16, result * 31, 31);
        return result + Integer.hashCode(2);
    }

    @Override
    public String toString() {
        return "AudioRecorderConfiguration(sampleRateInHz=44100, channelConfig=16, audioFormat=2)";
    }
}
