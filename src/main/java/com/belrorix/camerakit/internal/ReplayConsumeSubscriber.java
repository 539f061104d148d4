/*
 * Records a consumer tag against a replayed value when a completable subscribes. The first
 * consumer removes the value from its queue, later consumers only log, and the completable then
 * completes.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class ReplayConsumeSubscriber implements IntentFilterRegistrar {
    public final DefaultConsumable owner;
    public final Object tag;

    public ReplayConsumeSubscriber(DefaultConsumable defaultConsumable, Object obj) {
        this.owner = defaultConsumable;
        this.tag = obj;
    }

    @Override
    public final void register(CompletableCreateEmitter subscription) {
        DefaultConsumable defaultConsumable = this.owner;
        Object obj = this.tag;
        Preconditions2.checkNotNull(defaultConsumable, "this$0");
        Preconditions2.checkNotNull(obj, "$tag");
        List consumers;
        // Adding and copying under the observers lock gives a consistent snapshot, so the size and
        // the log below cover this tag and all earlier ones.
        synchronized (defaultConsumable.observers) {
            defaultConsumable.observers.add(obj.toString());
            consumers = kotlin.collections.CollectionsKt.toList(defaultConsumable.observers);
        }
        int size = consumers.size();
        // For example, a third tag gives a size of 3 and logs all three consumers without touching
        // the queue.
        if (size == 1) {
            LensLibraryLog.logger.log("ReplayNonConsumedObservableTransformer", "Consumed value: [" + defaultConsumable.value + "] by first consumer with tag: [" + obj + "] ");
            defaultConsumable.queue.remove(defaultConsumable);
        } else {
            LensLibraryLog.logger.log("ReplayNonConsumedObservableTransformer", "Value [" + defaultConsumable.value + "] was " + "consumed [" + size + "] times by: " + consumers);
        }
        subscription.complete();
    }
}
