/*
 * Maps each Prioritized lens to the observable of loading it from the prefetcher's lens
 * repository. Each load result is converted by PrefetchStatusMapper.
 */
package com.belrorix.camerakit.internal;

public final class LensMapper2 implements Mapper {
    public final DefaultLensPrefetcher source;

    @Override
    public final Object apply(Object value) {
        Prioritized internalLens = (Prioritized) value;
        Preconditions2.checkNotNullParameter(internalLens, "internalLens");
        return ((Observable) this.source.lensRepository.load(internalLens)).map(PrefetchStatusMapper.INSTANCE);
    }

    public LensMapper2(DefaultLensPrefetcher source) {
        this.source = source;
    }
}
