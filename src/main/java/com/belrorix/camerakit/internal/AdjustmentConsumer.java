/*
 * Relays the result of one adjustment request to a caller's callback, using state from the owning
 * AdjustmentsProcessor. An Applied result is rewrapped, so the callback gets the adjustment paired
 * with an AdjustmentPropertyListener. That listener is built from the owner's stream, session
 * factory, filtered subscriptions, hint and notifier. An Unavailable result is passed on
 * unchanged, and a result of any other type is dropped.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;

public final class AdjustmentConsumer implements Consumer {
    public final Consumer callback;
    public final imageeffects.EffectProcessor.Adjustment adjustment;
    public final AdjustmentsProcessor owner;

    public AdjustmentConsumer(final Consumer callback,
                              final imageeffects.EffectProcessor.Adjustment adjustment,
                              final AdjustmentsProcessor owner) {
        this.callback = callback;
        this.adjustment = adjustment;
        this.owner = owner;
    }
    @Override
    public final void accept(final Object result) {
        final Consumer callback = this.callback;
        final imageeffects.EffectProcessor.Adjustment adjustment = this.adjustment;
        final AdjustmentsProcessor owner = this.owner;

        // These null checks run on every delivery rather than in the constructor, so a null
        // captured field only fails once a result arrives.
        Preconditions2.checkNotNullParameter(callback, "$callback");
        Preconditions2.checkNotNullParameter(adjustment, "$adjustment");
        Preconditions2.checkNotNullParameter(owner, "this$0");


        if (result instanceof imageeffects.EffectProcessor.EffectRenderer.AdjustmentResult.Applied) {
            final imageeffects.EffectProcessor.Adjustment.AdjustmentController controller =
                    ((imageeffects.EffectProcessor.EffectRenderer.AdjustmentResult.Applied) result).controller;
            // The listener sees only the subscription events that an AppliedResultFilter built
            // from this same result lets through.
            callback.accept(new imageeffects.EffectProcessor.EffectRenderer.AdjustmentResult.Applied<>(
                    adjustment,
                    new AdjustmentPropertyListener(
                            adjustment,
                            controller,
                            owner.stream,
                            owner.sessionFactory,
                            owner.subscriptions.filter(
                                    new AppliedResultFilter(result)
                            ).cast(Object.class),
                            owner.hint,
                            owner.notifier)));
            // The updates for this adjustment on the owner's stream are observed only after the
            // callback already holds the listener. They are observed on the owner's notifier, with
            // AdjustmentCleanup(owner) as the handler.
            AdjustmentUpdates updates = AdjustmentStreams.forAdjustment(owner.stream, adjustment);
            Subscriptions.observe(updates, owner.notifier, new AdjustmentCleanup(owner));
        } else if (result instanceof imageeffects.EffectProcessor.EffectRenderer.AdjustmentResult.Unavailable) {
            // An Unavailable result is forwarded as is; a result of any other type never reaches
            // the callback.
            callback.accept(result);
        }
    }
}
