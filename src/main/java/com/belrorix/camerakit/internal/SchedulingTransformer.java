/*
 * Lifts SchedulingOperator onto the upstream Observable and rejects a null upstream.
 */
package com.belrorix.camerakit.internal;

public final class SchedulingTransformer implements ObservableTransformer {

    @Override
    public EventQueue apply(Observable upstream) {
        SchedulingTransformer instance = SchedulingTransformers.INSTANCE;
        Preconditions2.checkNotNullParameter(upstream, "upstream");
        return upstream.lift(SchedulingOperator.INSTANCE);
    }

}
