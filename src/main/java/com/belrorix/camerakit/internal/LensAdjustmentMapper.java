/*
 * Turns each lens adjustment property into a stream of results for one adjustment. The session's
 * adjustmentsStream is filtered by a LensFilterPredicate on the property's lensAdjustment and
 * mapped through a LensResultMatcher with the stored input. It is then wrapped with an
 * AdjustmentSource and chained through then() to an AdjustmentResult built from the same
 * controller, lensAdjustment and input.
 */
package com.belrorix.camerakit.internal;

import imageeffects.EffectProcessor;

public final class LensAdjustmentMapper implements Mapper {
    public final AdjustmentCompositeController controller;
    public final Object input;
    public final EffectProcessor.Adjustment adjustment;

    public LensAdjustmentMapper(AdjustmentCompositeController controller, Object input, EffectProcessor.Adjustment adjustment) {
        this.controller = controller;
        this.input = input;
        this.adjustment = adjustment;
    }

    @Override
    public final Object apply(Object obj) {
        Prioritized generatedMessage = (Prioritized) obj;
        Preconditions2.checkNotNullParameter(generatedMessage, "lensAdjustmentProperties");
        Observable observable = controller.session.adjustmentsStream.h(new LensFilterPredicate(generatedMessage.lensAdjustment)).S(new LensResultMatcher(generatedMessage.lensAdjustment, input));
        return new MappedObservable(observable, new AdjustmentSource(controller, adjustment))
                .then(new AdjustmentResult(controller, generatedMessage.lensAdjustment, input));
    }
}
