/*
 * Returns a new one-element array holding a new LensCoreExtractor on each call.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreModuleProvider implements ResultSource {

    @Override
    public final ContainerExtractor[] getResults() {
        return new ContainerExtractor[]{new LensCoreExtractor()};
    }
}
