/*
 * Supplies a new LensCoreContext built from the stored module, graph, scope and flag, with five
 * observable sources wired to it before it is returned. Each subscription is added to the
 * context's disposables, so disposing those ends the wiring. A DeviceMotionStopAction over the
 * lifecycle reference is registered on its own among the teardown disposables. Each call to get
 * builds a separate context with its own subscriptions.
 */
package com.belrorix.camerakit.internal;

public final class ComponentCreator extends LambdaBase implements Supplier {
    public final FactoryRegistry module;
    public final ResultListener graph;
    public final QualifiedSchedulers parentScope;
    public final boolean enabled;
    public final LensConfig config;
    public final Observable frameSource;
    public final Observable errorSource;
    public final Observable stateSource;
    public final Observable eventSource;
    public final Subject inputSubject;
    public final Subject outputSubject;
    public final ObjectRef lifecycle;

    public ComponentCreator(FactoryRegistry module, ResultListener graph, QualifiedSchedulers parentScope, boolean enabled, LensConfig config, Observable frameSource, Observable errorSource, Observable stateSource, Observable eventSource, Subject inputSubject, Subject outputSubject, ObjectRef lifecycle) {
        super(0);
        InstrumentationLoggerFactory loggerFactory = InstrumentationLoggerFactory.INSTANCE;
        this.module = module;
        this.graph = graph;
        this.parentScope = parentScope;
        this.enabled = enabled;
        this.config = config;
        this.frameSource = frameSource;
        this.errorSource = errorSource;
        this.stateSource = stateSource;
        this.eventSource = eventSource;
        this.inputSubject = inputSubject;
        this.outputSubject = outputSubject;
        this.lifecycle = lifecycle;
    }

    @Override
    public final Object get() {
        LensCoreContext lensCoreContext = new LensCoreContext(this.module, this.graph, this.parentScope, this.enabled);
        InstrumentationLoggerFactory loggerFactory = InstrumentationLoggerFactory.INSTANCE;
        SessionFactory sessionFactory = lensCoreContext.disposables;
        // Errors from every source go to Functions.ON_ERROR_MISSING and completion to
        // Functions.EMPTY_ACTION, so none of these subscriptions reacts to an error itself.
        sessionFactory.add(this.config.subscribe(new ConfigObserver(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));
        // Items from frameSource are pushed into inputSubject and items from errorSource into
        // outputSubject, while state and event items go to observers bound to the new context.
        sessionFactory.add(this.frameSource.subscribe(new InputSubjectObserver(this.inputSubject), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));
        sessionFactory.add(this.errorSource.subscribe(new OutputSubjectObserver(this.outputSubject), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));
        sessionFactory.add(this.stateSource.subscribe(new StateObserver(lensCoreContext), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));
        sessionFactory.add(this.eventSource.subscribe(new IntegerEventConsumer(lensCoreContext), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));
        // The stop action is kept in teardownDisposables, apart from the subscription disposables
        // gathered above.
        lensCoreContext.teardownDisposables.add(Disposable.wrap(new DeviceMotionStopAction(this.lifecycle)));
        return lensCoreContext;
    }
}
