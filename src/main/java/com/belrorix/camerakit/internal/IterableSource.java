/*
 * Emitter that replays an ArrayList to a subscriber through an iterator-backed subscription. An
 * empty list completes at once and a failure while starting the iteration is delivered as an
 * error; in each case onSubscribe is called first.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;

public final class IterableSource extends AbstractEmitterTask {
    public final ArrayList items;

    public IterableSource(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override // com.belrorix.camerakit.internal.AbstractEmitterTask
    public final void subscribeActual(Subscriber subscriber) {
        Iterator it;
        boolean hasNext;
        // Getting the iterator and its first hasNext are guarded because either can throw; the
        // throwable goes to throwIfFatal, then an empty subscription and onError.
        try {
            it = items.iterator();
            hasNext = it.hasNext();
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            subscriber.onSubscribe(EmptySubscription.INSTANCE);
            subscriber.onError(th);
            return;
        }

        if (!hasNext) {
            subscriber.onSubscribe(EmptySubscription.INSTANCE);
            subscriber.onComplete();
        } else if (subscriber instanceof ItemPredicate) {
            subscriber.onSubscribe(new PredicateIterableSubscription((ItemPredicate) subscriber, it));
        } else {
            subscriber.onSubscribe(new IterableSubscription(subscriber, it));
        }
    }
}
