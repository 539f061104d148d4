/*
 * Turns an optional adjustment controller into an availability result for the owning adjustment
 * and passes it to the wrapped consumer. Each call emits exactly one result: Applied with the
 * controller when one is present, and Unavailable otherwise.
 */
package com.belrorix.camerakit.internal;

import adjustments.Adjustments;
import common.Consumer;

public final class OptionalControllerConsumer implements Consumer3 {
    public final Consumer $consumer;
    public final Adjustments.Adjustment $owner;

    public OptionalControllerConsumer(Adjustments.Adjustment adjustment, Consumer consumer) {
        this.$consumer = consumer;
        this.$owner = adjustment;
    }

    public final void accept(Object obj) {
        OptionalValue optionalValue = (OptionalValue) obj;
        Preconditions2.checkNotNull(optionalValue, "optionalController");
        Adjustments.Adjustment.AdjustmentController adjustmentController =
                (Adjustments.Adjustment.AdjustmentController) optionalValue.orNull();
        UnitValue unitValue = null;
        if (adjustmentController != null) {
            this.$consumer.accept(new Adjustments.Result.Availability.Applied<>(this.$owner, adjustmentController));
            // unitValue only records that the present branch ran. The absent branch below
            // therefore fires only when orNull returned null.
            unitValue = UnitValue.INSTANCE;
        }
        if (unitValue == null) {
            this.$consumer.accept(new Adjustments.Result.Availability.Unavailable<>(this.$owner));
        }
    }
}
