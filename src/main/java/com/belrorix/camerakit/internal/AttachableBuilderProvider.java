/*
 * Supplies a fresh AttachableBuilder on each get(), pulling the lens location processor from
 * processorProvider and rejecting null before building.
 */
package com.belrorix.camerakit.internal;

public final class AttachableBuilderProvider implements Provider3 {
    public final Provider3 processorProvider;

    public AttachableBuilderProvider(Provider3 processorProvider) {
        this.processorProvider = processorProvider;
    }

    @Override // com.belrorix.camerakit.internal.Provider3
    public final Object get() {
        // The provider is queried on every call, so each builder receives whatever processor it
        // currently returns.
        LensLocationProcessor lensLocationProcessor = (LensLocationProcessor) this.processorProvider.get();
        Preconditions2.checkNotNullParameter(lensLocationProcessor, "defaultLensLocationProcessor");
        return new AttachableBuilder(lensLocationProcessor);
    }
}
