/*
 * Returns a new one-element array holding a new ResultExtractor on each call.
 */
package com.belrorix.camerakit.internal;

public final class ModuleProvider implements ResultSource {

    @Override
    public final ContainerExtractor[] getResults() {
        return new ContainerExtractor[]{new ResultExtractor()};
    }
}
