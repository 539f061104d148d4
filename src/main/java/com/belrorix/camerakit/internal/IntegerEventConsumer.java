/*
 * Consumer that turns each numeric input into an IntegerEvent and schedules it on the
 * LensCoreContext. It then publishes the returned MetricsEvent to that same context's metrics
 * sink. Input that is not a Number fails the cast.
 */
package com.belrorix.camerakit.internal;

public final class IntegerEventConsumer implements Consumer3{
    public final LensCoreContext pipeline;
    public IntegerEventConsumer(LensCoreContext lensCoreContext){
        this.pipeline=lensCoreContext;
    }
    @Override
    public final void accept(Object obj){
        int i=((Number)obj).intValue();
        IntegerEvent integerEvent=new IntegerEvent(i);
        LensCoreContext lensCoreContext=this.pipeline;
        MetricsEvent metricsEvent=lensCoreContext.schedule(integerEvent);
        lensCoreContext.metricsSink.publish(metricsEvent);
    }
}
