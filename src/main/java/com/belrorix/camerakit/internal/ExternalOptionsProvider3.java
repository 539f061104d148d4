/*
 * On each get, creates a fresh SimpleDisposable, passes it to the onUp consumer when the shared
 * reference holds options that have one, and then returns it.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

import common.Consumer;

public final class ExternalOptionsProvider3 implements Provider3 {

    public final InstanceFactory optionsRefProvider;

    public ExternalOptionsProvider3(InstanceFactory optionsRefProvider) {
        this.optionsRefProvider = optionsRefProvider;
    }

    @Override
    public Object get() {
        AtomicReference externalOptions = (AtomicReference) optionsRefProvider.instance;
        Preconditions2.checkNotNull(externalOptions, "externalOptions");
        SimpleDisposable disposable = new SimpleDisposable();
        TouchGestureCallbacks options = (TouchGestureCallbacks) externalOptions.get();
        // The reference may be empty or its onUp unset; in either case the disposable is still
        // returned, just without being handed to anyone.
        if (options != null) {
            Consumer onUp = options.onUp;
            if (onUp != null) {
                onUp.accept(disposable);
            }
        }
        return disposable;
    }
}
