/*
 * Turns each incoming disposable signal into a lens-layer event. The enabled flag picks an
 * above-lens or below-lens layer, which is paired with the prioritized value and pushed into the
 * composite controller's root sink.
 */
package com.belrorix.camerakit.internal;

public final class ActionConsumer implements Consumer3 {
    public final boolean enabled;
    public final AdjustmentCompositeController compositeController;
    public final Prioritized prioritized;

    public ActionConsumer(boolean enabled, AdjustmentCompositeController adjustmentCompositeController, Prioritized prioritized) {
        this.enabled = enabled;
        this.compositeController = adjustmentCompositeController;
        this.prioritized = prioritized;
    }

	@Override
	public final void accept(Object obj) {
		LensLayer layer;
		// The argument is only null-checked, and its content does not affect the event.
		NullChecks.checkNotNull((Disposable) obj, "");
		if (this.enabled) {
			layer = new AboveLens();
		} else {
			layer = new BelowLens();
		}
		((ResultConsumer4) this.compositeController.compositeRoot.getSink()).accept(new ApplyLensEvent(this.prioritized.value, layer));
	}
}
