/*
 * Callable that builds the stored Builder on every call and returns the result cast to
 * ObservableProvider; a null builder fails the parameter check.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Callable;

public final class MessageBuildCallable implements Callable {
    public final Builder task;
    
    public MessageBuildCallable(Builder task) {
        this.task = task;
    }
    
    @Override
    public final Object call() {
        Builder it = task;
        Preconditions2.checkNotNullParameter(it, "$it");
        ObservableProvider call = (ObservableProvider) it.build();
        return call;
    }
}
