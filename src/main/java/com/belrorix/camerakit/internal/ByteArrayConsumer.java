/*
 * Turns each received byte array into an ExtensionBusinessMetric stamped with the current time in
 * milliseconds, then passes it to the listener.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

import common.Consumer;

public final class ByteArrayConsumer implements Consumer {
    public final MetricListener listener;

    public ByteArrayConsumer(MetricListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object value) {
        // The cast throws ClassCastException if the value is not a byte array.
        byte[] bytes = (byte[]) value;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        // Converting milliseconds to milliseconds leaves the value unchanged, so this is just
        // System.currentTimeMillis().
        long timestamp = timeUnit.convert(System.currentTimeMillis(), timeUnit);
        Preconditions2.checkNotNullExpressionValue(bytes, "bytes");
        ExtensionBusinessMetric metric = new ExtensionBusinessMetric(timestamp, bytes);
        listener.onMetric(metric);
    }
}
