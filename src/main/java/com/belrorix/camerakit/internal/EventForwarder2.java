/*
 * Operator that subscribes to an upstream AbstractEmitterTask with a forwarding subscriber
 * carrying a fixed identity function and an equality predicate. When the downstream subscriber is
 * an ItemPredicate, it uses a conditional variant so that the subscriber's conditional path is
 * kept.
 */
package com.belrorix.camerakit.internal;

public final class EventForwarder2 extends AbstractSourceOperator {

    public final IdentityFunction2 timestamper;
    public final ObjectsEqualsPredicate errorHandler;

    public EventForwarder2(AbstractEmitterTask abstractEmitterTask) {
        // Both collaborators are constants, so every instance forwards with the same function and
        // predicate.
        IdentityFunction2 timestamper = Functions.IDENTITY;
        ObjectsEqualsPredicate errorHandler = EqualityHelper.EQUALS;
        super(abstractEmitterTask);
        this.timestamper = timestamper;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        boolean z = subscriber instanceof ItemPredicate;
        ObjectsEqualsPredicate objectsEqualsPredicate = this.errorHandler;
        IdentityFunction2 identityFunction2 = this.timestamper;
        AbstractEmitterTask abstractEmitterTask = this.source;
        // Conditional subscribers are wrapped in ConditionalForwardingSubscriber. All other
        // subscribers go through the plain ForwardingSubscriber.
        if (z) {
            ItemPredicate conditionalSubscriber = (ItemPredicate) subscriber;
            abstractEmitterTask.subscribe(new ConditionalForwardingSubscriber(conditionalSubscriber, identityFunction2, objectsEqualsPredicate));
            return;
        }
        abstractEmitterTask.subscribe(new ForwardingSubscriber(subscriber, identityFunction2, objectsEqualsPredicate));
    }
}
