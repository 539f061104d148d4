package com.belrorix.camerakit.internal;

public final class NoOpConsumer6 implements DisplaySink {
    public static final NoOpConsumer6 INSTANCE = new NoOpConsumer6();

    @Override
    public final void accept(Object obj) {
    }
}
