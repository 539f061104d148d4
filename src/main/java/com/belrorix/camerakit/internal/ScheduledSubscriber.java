/*
 * On registration, submits a ScheduledComponent built from the stored emitter, supplier, config,
 * key and callback to the LensCoreContext, and links the submission to the completable emitter. It
 * then schedules a timeout of the stored delay on the same context.
 */
package com.belrorix.camerakit.internal;

public final class ScheduledSubscriber implements IntentFilterRegistrar {
    public final LensCoreContext component;
    public final long delay;
    public final Emitter source;
    public final Supplier factory;
    public final Object key;
    public final Callback scope;
    public final ScheduleConfig config;

    public ScheduledSubscriber(LensCoreContext lensCoreComponent, long delay, Emitter emitter, Supplier handler2, ScheduleConfig scheduleConfig, Object key, Callback callback) {
        this.component = lensCoreComponent;
        this.delay = delay;
        this.source = emitter;
        this.factory = handler2;
        this.key = key;
        this.scope = callback;
        this.config = scheduleConfig;
    }

    @Override
    public final void register(CompletableCreateEmitter completableEmitter) {
        ScheduledComponent scheduledComponent = new ScheduledComponent(this.source, this.factory, this.config, this.key, this.scope);
        LensCoreContext component = this.component;
        component.getClass();
        // Because the submitted work's disposable is set into completableEmitter, disposing
        // completableEmitter disposes the submitted work.
        DisposableHelper.set(completableEmitter, component.submit(scheduledComponent));
        // Runs after submit, once per register call, with delay passed as given and no unit
        // conversion here.
        LensCoreContext.scheduleTimeout(component, this.delay);
    }
}
