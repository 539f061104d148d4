/*
 * Converts an incoming event into a LensEvent and pushes it to the lens core's event observer,
 * then returns EmptyResult.INSTANCE. Text updates and keyboard state updates are translated field
 * by field.
 */
package com.belrorix.camerakit.internal;

public final class EventForwarder implements Mapper {
    public final LensCore eventStream;

    public EventForwarder(LensCore lensCore) {
        this.eventStream = lensCore;
    }

    @Override
    public final Object apply(Object obj) {
        EventBase it = (EventBase) obj;
        Preconditions2.checkNotNullParameter(it, "it");

        // The observer is looked up from the lens core on every call rather than held.
        EventConsumer observer = this.eventStream.getEvents().getObserver();

        LensEvent event;
        if (it instanceof UpdateTextEvent) {
            UpdateTextEvent t = (UpdateTextEvent) it;
            event = new TextUpdate(t.text, t.start, t.end, t.done, t.shouldNotify);
        } else {
            // Only two event kinds are handled. Any other kind throws UnhandledBranchException
            // before anything is sent.
            if (!(it instanceof KeyboardStateUpdate2)) {
                throw new UnhandledBranchException();
            }
            KeyboardStateUpdate2 k = (KeyboardStateUpdate2) it;
            event = new KeyboardStateUpdate(k.keyboardOpen);
        }

        observer.accept(event);

        return EmptyResult.INSTANCE;
    }
}
