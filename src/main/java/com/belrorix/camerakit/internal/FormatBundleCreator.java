/*
 * Rebuilds a TrackFormat from a Bundle whose keys are field indexes written in base 36, copying
 * each value into a TrackFormatBuilder and constructing the format from it. Absent string, number
 * and metadata entries fall back to the matching field of TrackFormat.DEFAULT, while
 * initialization data is gathered from a run of numbered keys and color info is read from a nested
 * Bundle.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

import java.util.ArrayList;

public final class FormatBundleCreator implements BundleCreator {
    @Override
    public final MarkerInterface fromBundle(Bundle bundle) {
        TrackFormat unusedDefaults = TrackFormat.DEFAULT;
        TrackFormatBuilder builder = new TrackFormatBuilder();
        String value;
        if (bundle != null) {
            ClassLoader classLoader = BundleUtil.class.getClassLoader();
            int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
            // Setting the class loader lets the Bundle unmarshal parcelable values such as
            // metadata and DrmData with this library's classes.
            bundle.setClassLoader(classLoader);
        }

        // Integer.toString(n, 36) turns indexes past 9 into letters, so 10 becomes "a" and 29
        // becomes "t".
        value = bundle.getString(Integer.toString(0, 36));
        TrackFormat defaults = TrackFormat.DEFAULT;
        if (value == null) {
            value = defaults.id;
        }

        builder.id = value;
        value = bundle.getString(Integer.toString(1, 36));
        if (value == null) {
            value = defaults.label;
        }

        builder.label = value;
        value = bundle.getString(Integer.toString(2, 36));
        if (value == null) {
            value = defaults.language;
        }

        builder.language = value;
        // Numeric fields need no null check because getInt and its siblings return the supplied
        // default when the key is absent.
        builder.selectionFlags = bundle.getInt(Integer.toString(3, 36), defaults.selectionFlags);
        builder.roleFlags = bundle.getInt(Integer.toString(4, 36), defaults.roleFlags);
        builder.averageBitrate = bundle.getInt(Integer.toString(5, 36), defaults.averageBitrate);
        builder.peakBitrate = bundle.getInt(Integer.toString(6, 36), defaults.peakBitrate);
        value = bundle.getString(Integer.toString(7, 36));
        if (value == null) {
            value = defaults.codecs;
        }

        builder.codecs = value;
        ParcelableEntries metadata = (ParcelableEntries) bundle.getParcelable(Integer.toString(8, 36));
        ParcelableEntries resolvedMetadata = metadata;
        if (metadata == null) {
            // Metadata falls back to the default, whereas drmData and projectionData below simply
            // stay null when absent.
            resolvedMetadata = defaults.metadata;
        }

        builder.metadata = resolvedMetadata;
        value = bundle.getString(Integer.toString(9, 36));
        if (value == null) {
            value = defaults.containerMimeType;
        }

        builder.containerMimeType = value;
        value = bundle.getString(Integer.toString(10, 36));
        if (value == null) {
            value = defaults.sampleMimeType;
        }

        builder.sampleMimeType = value;
        builder.maxInputSize = bundle.getInt(Integer.toString(11, 36), defaults.maxInputSize);
        ArrayList initializationData = new ArrayList();

        // Entries are stored under consecutive keys until the first missing one.
        int index;
        // Index 12 is "c" in base 36, so keys run "c_0", "c_1" and so on; a missing "c_0" yields
        // an empty list, and a gap at "c_1" hides every later entry.
        for (index = 0; ; ++index) {
            String prefix = Integer.toString(12, 36);
            byte[] entry = bundle.getByteArray(prefix + "_" + Integer.toString(index, 36));
            if (entry == null) {
                break;
            }

            initializationData.add(entry);
        }

        builder.initializationData = initializationData;
        builder.drmData = (DrmData) bundle.getParcelable(Integer.toString(13, 36));
        builder.subsampleOffsetUs = bundle.getLong(Integer.toString(14, 36), defaults.subsampleOffsetUs);
        builder.width = bundle.getInt(Integer.toString(15, 36), defaults.width);
        builder.height = bundle.getInt(Integer.toString(16, 36), defaults.height);
        builder.frameRate = bundle.getFloat(Integer.toString(17, 36), defaults.frameRate);
        builder.rotationDegrees = bundle.getInt(Integer.toString(18, 36), defaults.rotationDegrees);
        builder.pixelWidthHeightRatio = bundle.getFloat(Integer.toString(19, 36), defaults.pixelWidthHeightRatio);
        builder.projectionData = bundle.getByteArray(Integer.toString(20, 36));
        builder.stereoMode = bundle.getInt(Integer.toString(21, 36), defaults.stereoMode);
        // Color info lives as a nested Bundle under key "m" (index 22) and is rebuilt through
        // ColorSpec.CREATOR rather than read as a parcelable.
        builder.colorSpec = (ColorSpec) BundleUtil.fromNullableBundle(ColorSpec.CREATOR, bundle.getBundle(Integer.toString(22, 36)));
        builder.channelCount = bundle.getInt(Integer.toString(23, 36), defaults.channelCount);
        builder.sampleRate = bundle.getInt(Integer.toString(24, 36), defaults.sampleRate);
        builder.pcmEncoding = bundle.getInt(Integer.toString(25, 36), defaults.pcmEncoding);
        builder.encoderDelay = bundle.getInt(Integer.toString(26, 36), defaults.encoderDelay);
        builder.encoderPadding = bundle.getInt(Integer.toString(27, 36), defaults.encoderPadding);
        builder.accessibilityChannel = bundle.getInt(Integer.toString(28, 36), defaults.accessibilityChannel);
        builder.cryptoType = bundle.getInt(Integer.toString(29, 36), defaults.cryptoType);
        return new TrackFormat(builder);
    }
}
