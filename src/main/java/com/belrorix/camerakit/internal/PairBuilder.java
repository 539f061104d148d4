/*
 * Mutable builder whose source and config fields are assigned directly, then combined by build
 * into a CarouselPresenterSource.
 */
package com.belrorix.camerakit.internal;

public final class PairBuilder implements Builder {

    public CarouselSource source;
    public LensesPair config;

    @Override // com.belrorix.camerakit.internal.Builder
    public final Object build() {
        CarouselSource source = this.source;
        LensesPair config = this.config;
        // Argument order matters here: config comes first, then source.
        return new CarouselPresenterSource(config, source);
    }
}
