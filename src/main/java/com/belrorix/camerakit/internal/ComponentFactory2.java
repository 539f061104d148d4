/*
 * Supplier whose get() builds a new ComponentBinding each time it is called. It turns the source
 * stream into a shared stream of scheduled ComponentEvents and into a mapped stream, and combines
 * the mapped stream with the filter stream. It hands these streams, along with the context and
 * settings, to a new ComponentController, and pairs that controller with a callback built around
 * config.
 */
package com.belrorix.camerakit.internal;

public final class ComponentFactory2 extends LambdaBase implements Supplier {
    public final ComponentContext first;
    public final ComponentSettings second;
    public final EventStream source;
    public final ComponentScheduler scheduler;
    public final EventStream filter;
    public final Function12 config;

    public ComponentFactory2(ComponentContext first, ComponentSettings second, EventStream source, ComponentScheduler scheduler, EventStream filter, Function12 config) {
        super(0);
        this.first = first;
        this.second = second;
        this.source = source;
        this.scheduler = scheduler;
        this.filter = filter;
        this.config = config;
    }

    @Override
    public final Object get() {
        Boolean disabled = Boolean.FALSE;
        EventStream.just(disabled);
        EventStream.just(disabled);
        EventFilter eventFilter = EventFilter.INSTANCE;
        EventStream source = this.source;
        // Keeps only source events that pass EventFilter and are ComponentEvent instances, then
        // maps each one through the scheduler.
        TypedEventStream events = source.filterWith(eventFilter).ofType(ComponentEvent.class);
        ScheduledEventMapper mapper = new ScheduledEventMapper(scheduler);
        // The composed stream is shared, so the controller receives one stream object for these
        // events.
        SharedEventStream shared = new MappedEventStream(events, mapper).compose(EventComposer.INSTANCE).share();
        EventStream mapped = source.mapWith(EventMapper.INSTANCE);
        // Starting this.filter with FALSE gives that side of combineLatest a value before
        // this.filter has emitted anything.
        EventStream withDefault = EventStream.concat(EventStream.just(disabled), this.filter);
        CombineFunction combiner = CombineFunction.INSTANCE;
        EventStream combined = EventStream.combineLatest(new CombineFunctionAdapter(combiner), withDefault, mapped);
        // Nothing is cached, so each get() returns a separate controller and binding.
        ComponentController controller = new ComponentController(this.first, shared, combined, second);
        ComponentCallback callback = new ComponentCallback(config);
        return new ComponentBinding(callback, controller);
    }
}
