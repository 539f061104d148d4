package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class PublishActionsConsumer implements vc0 {
    public final Map publishActions;
    public final qf4 eventReporterTriggerSignal;
    public final bo5 triggerPublishWhen;
    public final Function22 triggerPublishTransformer;

    public PublishActionsConsumer(Map map, qf4 signal, bo5 observable, Function22 function22) {
        this.publishActions = map;
        this.eventReporterTriggerSignal = signal;
        this.triggerPublishWhen = observable;
        this.triggerPublishTransformer = function22;
    }

    @Override
    public void a(o20 emitter) {
        Map map = this.publishActions;
        bo5 eventReporterTriggerSignal = this.eventReporterTriggerSignal;
        bo5 observable = this.triggerPublishWhen;
        Function22 function = this.triggerPublishTransformer;
        mm2.j(map, "$publishActions");
        mm2.j(eventReporterTriggerSignal, "$eventReporterTriggerSignal");
        mm2.j(observable, "$triggerPublishWhen");
        mm2.j(function, "$triggerPublishTransformer");
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Class key = (Class) entry.getKey();
            p20 trigger = eventReporterTriggerSignal.h(new EventTypeFilter(key));
            bo5 publishEvent = bo5.u(PublishEventCombiner.INSTANCE, observable, trigger);
            arrayList.add(new do2(publishEvent, new ClassFeatureResolver(function, map)));
        }
        xy0 res = new y9_2(arrayList);
        i06 emptyConsumer = s21.d;
        dr5 emptyAction = s21.c;
        xy0 subscriptions = res.a(
                OnSubscribeAction.INSTANCE,
                emptyConsumer,
                emptyAction,
                emptyAction
        ).a(emptyConsumer, emptyConsumer, emptyAction, new PublishErrorHandler());

        pv1 observer = new pv1();
        subscriptions.e(observer);
        mt1.b(emitter, observer);
    }
}
