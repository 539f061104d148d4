/*
 * A Supplier that builds a new AttachableBuilder over a fresh LensCoreBusinessMetricsSource on
 * every get call, using the stored dependencies; nothing is cached between calls.
 */
package com.belrorix.camerakit.internal;

public final class LazyFlowFactory extends LambdaBase implements Supplier {
    public final MetricsDependencies source;

    public LazyFlowFactory(MetricsDependencies metricsDependencies) {
        super(0);
        this.source = metricsDependencies;
    }

    @Override
    public final Object get() {
        LensCoreBusinessMetricsSource metricsSource = new LensCoreBusinessMetricsSource(this.source);
        return new AttachableBuilder(metricsSource);
    }
}
