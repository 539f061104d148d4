/*
 * Shared singleton provider that creates a new DefaultConsumer on each call and always returns the
 * same EmptyResult observable.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSchedulersProvider implements SchedulersProvider {
    public static final DefaultSchedulersProvider INSTANCE = new DefaultSchedulersProvider();

    @Override
    public final Consumer3 createConsumer() {
        return new DefaultConsumer();
    }

    @Override
    public final Observable observable() {
        return EmptyResult.INSTANCE;
    }
}
