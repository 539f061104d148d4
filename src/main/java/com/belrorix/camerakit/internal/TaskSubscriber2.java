package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class TaskSubscriber2 implements EmitterAction {
    public final LensCoreContext context;
    public final Supplier handler;

    public TaskSubscriber2(LensCoreContext lensCoreContext, Supplier handler, DefaultTracker listener, Object key, Callback observer) {
        this.context = lensCoreContext;
        this.handler = handler;
        this.listener = listener;
        this.key = key;
        this.observer = observer;
    }

    @Override
    public final void onSubscribe(TaskEmitter singleEmitter) {
        if (!DisposableRefs.isDisposed((Releasable) singleEmitter.get())) {
            SubscriptionTask task = new SubscriptionTask(singleEmitter, this.handler, this.listener, this.key, this.observer);
            LensCoreContext lensCoreContext = this.context;
            Objects.requireNonNull(lensCoreContext);
            DisposableRefs.set(singleEmitter, lensCoreContext.post(task));
        }
    }

    public final DefaultTracker listener;
    public final Object key;
    public final Callback observer;
}
