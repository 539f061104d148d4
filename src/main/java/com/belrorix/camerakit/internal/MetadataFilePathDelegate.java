/*
 * Hands the metadata playback listener the source's uri string as the metadata file path, reading
 * it again on each call.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.listener.MetadataPlaybackDelegate;

public final class MetadataFilePathDelegate implements MetadataPlaybackDelegate {
    public final FileSourceUri source;

    public MetadataFilePathDelegate(FileSourceUri source) {
        this.source = source;
    }

    @Override // com.dalmenix.sdk.listener.MetadataPlaybackDelegate
    public final String provideMetadataFilePath() {
        return this.source.uri;
    }
}
