/*
 * For each event class key in publishActions, builds a pipeline that fires when triggerPublishWhen
 * and the trigger signal for that class are combined. Each pipeline resolves its publish through
 * the transformer and the action map. The pipelines are gathered into one y9_2, given a subscribe
 * hook and an error handler, subscribed once, and the resulting observer is tied to the emitter.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class PublishActionsConsumer implements vc0 {
    public final Map publishActions;
    public final qf4 eventReporterTriggerSignal;
    public final Observable triggerPublishWhen;
    public final Function22 triggerPublishTransformer;

    public PublishActionsConsumer(Map map, qf4 signal, Observable observable, Function22 function22) {
        this.publishActions = map;
        this.eventReporterTriggerSignal = signal;
        this.triggerPublishWhen = observable;
        this.triggerPublishTransformer = function22;
    }

    @Override
    public void a(o20 emitter) {
        Map map = this.publishActions;
        // The qf4 field is used as an Observable here; its h call is what filters the trigger
        // signal per key.
        Observable eventReporterTriggerSignal = this.eventReporterTriggerSignal;
        Observable observable = this.triggerPublishWhen;
        Function22 function = this.triggerPublishTransformer;
        Preconditions2.checkNotNullParameter(map, "$publishActions");
        Preconditions2.checkNotNullParameter(eventReporterTriggerSignal, "$eventReporterTriggerSignal");
        Preconditions2.checkNotNullParameter(observable, "$triggerPublishWhen");
        Preconditions2.checkNotNullParameter(function, "$triggerPublishTransformer");
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Class key = (Class) entry.getKey();
            // The trigger signal is filtered with an EventTypeFilter on the current key, so each
            // pipeline gets its own filtered view.
            p20 trigger = eventReporterTriggerSignal.h(new EventTypeFilter(key));
            // Each pipeline joins the shared triggerPublishWhen observable with that filtered
            // trigger through PublishEventCombiner.
            Observable publishEvent = Observable.u(PublishEventCombiner.INSTANCE, observable, trigger);
            arrayList.add(new do2(publishEvent, new ClassFeatureResolver(function, map)));
        }
        xy0 res = new y9_2(arrayList);
        i06 emptyConsumer = Functions.EMPTY_CONSUMER;
        dr5 emptyAction = Functions.EMPTY_ACTION;
        // Only the subscribe hook and the final error handler add behavior; every other slot takes
        // the empty consumer or action from Functions.
        xy0 subscriptions = res.a(
                OnSubscribeAction.INSTANCE,
                emptyConsumer,
                emptyAction,
                emptyAction
        ).a(emptyConsumer, emptyConsumer, emptyAction, new PublishErrorHandler());

        pv1 observer = new pv1();
        subscriptions.e(observer);
        // The observer is passed to DisposableHelper.set together with the emitter only after
        // every pipeline is subscribed.
        DisposableHelper.set(emitter, observer);
    }
}
