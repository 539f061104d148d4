/*
 * Matches an effect adjustment against the adjustment held by the applied result given at
 * construction.
 */
package com.belrorix.camerakit.internal;

import imageeffects.EffectProcessor;

public final class AdjustmentPredicate implements Predicate {
    public final EffectProcessor.EffectRenderer.AdjustmentResult result;

    public AdjustmentPredicate(EffectProcessor.EffectRenderer.AdjustmentResult adjustmentResult) {
        this.result = adjustmentResult;
    }

    @Override
    public final boolean test(Object obj) {
        EffectProcessor.Adjustment adjustment = (EffectProcessor.Adjustment) obj;
        Preconditions2.checkParameterNotNull(adjustment, "adjustment");
        // The stored result must be the Applied case, or this cast throws ClassCastException on
        // every test call.
        return Preconditions2.areEqual(((EffectProcessor.EffectRenderer.AdjustmentResult.Applied) this.result).adjustment, adjustment);
    }
}
