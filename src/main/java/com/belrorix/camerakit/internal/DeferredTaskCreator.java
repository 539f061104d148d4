/*
 * Turns each incoming unit signal into a new completable that runs a scheduled subscriber built
 * from the seven captured values, so every signal gets its own delayed task.
 */
package com.belrorix.camerakit.internal;

public final class DeferredTaskCreator implements Mapper {
    public final LensCoreContext context;
    public final long delayMillis;
    public final EventDispatcher dispatcher;
    public final Supplier provider;
    public final Object key;
    public final Callback reporter;
    public final TaskListener callback;

    /**
     * The parameter order matches the ScheduledSubscriber call in apply, with callback before key,
     * not the order in which the fields are declared.
     */
    public DeferredTaskCreator(LensCoreContext context, long delayMillis, EventDispatcher dispatcher, Supplier provider, TaskListener callback, Object key, Callback reporter) {
        this.context = context;
        this.delayMillis = delayMillis;
        this.dispatcher = dispatcher;
        this.provider = provider;
        this.key = key;
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public Object apply(Object eventBundle) {
        // The incoming value must be non-null, but only triggers creation and its content is never
        // read.
        UnitValue typedValue = (UnitValue)eventBundle;
        NullChecks.checkParameter(typedValue, "it");
        long delayTime = this.delayMillis;
        EventDispatcher eventDispatcher = this.dispatcher;
        Supplier taskProvider = this.provider;
        TaskListener callbackFunc = this.callback;
        Object taskKey = this.key;
        Callback errorCallback = this.reporter;

        return CompletableBase.create(new ScheduledSubscriber(this.context, delayTime, eventDispatcher, taskProvider, callbackFunc, taskKey, errorCallback));
    }
}
