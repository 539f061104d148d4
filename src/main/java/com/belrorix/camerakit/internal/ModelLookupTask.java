/*
 * Emits a ModelLookup's results to each subscriber by wrapping it in a SubscriberEmitter and
 * subscribing that emitter to the lookup.
 */
package com.belrorix.camerakit.internal;

public final class ModelLookupTask extends AbstractEmitterTask {

    public final ModelLookup modelLookup;

    public ModelLookupTask(ModelLookup modelLookup) {
        this.modelLookup = modelLookup;
    }

    @Override
    public final void onItem(Subscriber value) {
        modelLookup.subscribe(new SubscriberEmitter(value));
    }

}
