/*
 * Each get reads the holder's current sharedState and wraps it in a new CallbackObservable,
 * failing with NullPointerException if the state is null.
 */
package com.belrorix.camerakit.internal;

public final class LazyFlowProvider extends LambdaBase implements Supplier {
    public final LensAudioHolder holder;
    public LazyFlowProvider(LensAudioHolder ri) {
        super(0);
        this.holder = ri;
    }
    @Override
    public final Object get() {
        SharedState state = this.holder.sharedState;
        state.getClass();
        return
                new CallbackObservable(state);
    }
}
