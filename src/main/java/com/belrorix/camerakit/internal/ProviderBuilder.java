/*
 * Builder whose build call wraps the held SafeLazy in a new ModuleProvider, so each call returns a
 * distinct provider.
 */
package com.belrorix.camerakit.internal;

public final class ProviderBuilder implements Builder {
    public final SafeLazy moduleFactory;

    public ProviderBuilder(SafeLazy safeLazy) {
        this.moduleFactory = safeLazy;
    }

    @Override // com.belrorix.camerakit.internal.Builder
    public final Object build() {
        return new ModuleProvider(this.moduleFactory);
    }
}
