/*
 * Maps a RequestResult to EmptyResult.INSTANCE unless it is a Success whose keys contain config's
 * id. In that case it returns an Observable emitting one ResourceResult that wraps the target
 * controller, so callers receive either an EmptyResult or an Observable.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class ResultMapper2 implements Mapper {
    public final Prioritized config;
    public final EffectProcessor.Adjustment.Entry.AdjustmentController target;

    public ResultMapper2(Prioritized prioritized, EffectProcessor.Adjustment.Entry.AdjustmentController adjustmentController) {
        this.config = prioritized;
        this.target = adjustmentController;
    }

    @Override
    public final Object apply(Object obj) {
        Observable observable;
        RequestResult requestResult = (RequestResult) obj;
        Checks.checkNotNull(requestResult, "result");
        if (!(requestResult instanceof Success)) {
            return EmptyResult.INSTANCE;
        }
        // A Success for other ids is treated the same as a failure.
        if (!requestResult.keys().contains(this.config.id)) {
            return EmptyResult.INSTANCE;
        }
        EffectProcessor.Adjustment.Entry.AdjustmentController adjustmentController = this.target;
        Objects.requireNonNull(adjustmentController);
        observable = Observable.just(new ResourceResult(adjustmentController));
        return observable;
    }
}
