/*
 * Supplies a new array on each call holding fresh image, video and audio extractors, in that
 * order.
 */
package com.belrorix.camerakit.internal;

public final class DefaultModuleProvider implements SourceSupplier {
    @Override
    public final StreamExtractor[] createExtractors() {
        return new StreamExtractor[]{
                new ImageRequestSource(),
                new VideoRequestSource(),
                new AudioRequestSource()
        };
    }
}
