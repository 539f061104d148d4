/*
 * Filter applicator whose results ignore all input: apply and current return the value given at
 * construction, timeout returns the shared EmptyResult, and start wraps the caller's two callbacks
 * together with this source into a StartFinishCallback handed to ModelLookup.create.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class ConstantSource implements FilterApplicator {

    public final Object value;

    public ConstantSource(Object value) {
        this.value = value;
    }

    @Override
    public Object apply(Object input) {
        return value;
    }

    @Override
    public Object current(ProcessingInput input) {
        return value;
    }

    /**
     * The duration is ignored; only a null timeUnit is rejected before EmptyResult.INSTANCE is
     * returned.
     */
    @Override
    public Observable timeout(long moreBits, TimeUnit offset) {
        Preconditions2.checkNotNullParameter(
                offset,
                "timeUnit"
        );
        return EmptyResult.INSTANCE;
    }

    /**
     * Both callbacks are checked for null first, so a missing one fails before any ModelLookup is
     * built.
     */
    @Override
    public ModelLookup start(Object data, Supplier input, Function12 source) {
        Preconditions2.checkNotNullParameter(
                input,
                "onStarted"
        );
        Preconditions2.checkNotNullParameter(
                source,
                "onFinished"
        );
        return ModelLookup.create(
                new StartFinishCallback(
                        input,
                        source,
                        this
                )
        );
    }

}
