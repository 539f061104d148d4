/*
 * Wraps the LensUserProcessor obtained from the delegate provider with Observable.just, after
 * checking that the delegate returned a non-null value; the delegate is queried again on every get
 * call.
 */
package com.belrorix.camerakit.internal;

public final class DefaultLensUserProcessorProvider implements Provider3 {

    public final Provider3 delegate;

    public DefaultLensUserProcessorProvider(final Provider3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        LensUserProcessor defaultLensUserProcessor = (LensUserProcessor) delegate.get();
        Preconditions2.checkParameterNotNull(defaultLensUserProcessor, "defaultLensUserProcessor");
        return Observable.just(defaultLensUserProcessor);
    }
}
