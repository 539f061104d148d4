/*
 * Maps a lens to an Observable by passing it to a SourceProvider obtained from a lazy holder on
 * each call.
 */
package com.belrorix.camerakit.internal;

public final class LensToObservableMapper implements SourceProvider {

    public final SafeLazy provider;

    public LensToObservableMapper(SafeLazy provider) {
        this.provider = provider;
    }

    @Override
    public Object apply(Object lens) {
        Prioritized _lens = (Prioritized) lens;
        Preconditions2.checkNotNullParameter(_lens, "lens");
        // The provider is fetched through getValue at call time, not in the constructor.
        return (Observable) ((SourceProvider) provider.getValue()).apply(_lens);
    }
}
