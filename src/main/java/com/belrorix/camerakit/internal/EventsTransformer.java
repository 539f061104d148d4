package com.belrorix.camerakit.internal;

/**
 * Maps an event stream to its {@link TurnedOnEvent}s, each handled by {@link TurnOnMapper}.
 */
public final class EventsTransformer implements Mapper {

    public static final EventsTransformer INSTANCE = new EventsTransformer();

    @Override
    public final Object apply(Object input) {
        EventStream events = (EventStream) input;
        Preconditions2.checkNotNullParameter(events, "events");
        // Each TurnOnMapper is given the full input stream, not only the turned-on event.
        return events.ofType(TurnedOnEvent.class).flatMapWith(new TurnOnMapper(events));
    }
}
