/*
 * Supplier that builds a new ScheduledThreadPoolExecutor on every get. The pool is sized by the
 * config's ioPoolSize, and its threads come from a factory named camerakit-ui-bg.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class UiExecutorProvider extends LambdaBase implements Supplier {

    public final DisposableSchedulersProvider config;

    public UiExecutorProvider(DisposableSchedulersProvider schedulersProvider) {
        super(0);
        this.config = schedulersProvider;
    }

    @Override
    public final Object get() {
        return new ScheduledThreadPoolExecutor(this.config.ioPoolSize, new NamedThreadFactory("camerakit-ui-bg", -2));
    }
}
