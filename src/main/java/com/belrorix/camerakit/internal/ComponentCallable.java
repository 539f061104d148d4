/*
 * Opens a stream only when asked: each get call has the held StreamSource open a stream for the
 * stored config, then wraps the result with StreamExtensionsKt.toSink. Nothing opens at
 * construction, and each call opens anew.
 */
package com.belrorix.camerakit.internal;

public final class ComponentCallable extends LambdaBase implements Supplier {
    public final com.belrorix.camerakit.StreamSource component;
    public final com.belrorix.camerakit.StreamSource.StreamConfig key;

    public ComponentCallable(com.belrorix.camerakit.StreamSource source, com.belrorix.camerakit.StreamSource.StreamConfig streamConfig) {
        super(0);
        this.component = source;
        this.key = streamConfig;
    }

    @Override
    public final Object get() {
        return StreamExtensionsKt.toSink(this.component.openStream(this.key));
    }
}
