/*
 * Supplier that defers to the wrapped provider on every get() and returns its result cast to
 * EventQueue; a result of another type fails with ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class ImageProcessorProvider implements Supplier2 {
    public final Provider3 imageProcessorProvider;

    public ImageProcessorProvider(Provider3 imageProcessorProvider) {
        this.imageProcessorProvider = imageProcessorProvider;
    }

    @Override
    public final Object get() {
        Provider3 provider3 = this.imageProcessorProvider;
        Preconditions2.checkNotNullParameter(provider3, "$imageProcessor");
        return (EventQueue) provider3.get();
    }
}
