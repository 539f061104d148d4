/*
 * Singleton source whose createEmpty returns the same gj.a instance on every call, while
 * createSubscriber builds a new ResultConsumer each time.
 */
package com.belrorix.camerakit.internal;

public final class DefaultComponentFactory implements ConnectionSource {
    public static final DefaultComponentFactory INSTANCE = new DefaultComponentFactory();

    @Override
    public final Observable createEmpty() {
        return gj.a;
    }

    @Override
    public final ya_2 createSubscriber() {
        return new ResultConsumer();
    }
}
