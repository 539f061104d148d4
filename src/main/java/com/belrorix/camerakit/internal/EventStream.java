/*
 * Event hub built on two PublishSubjects. subscribe attaches observers to eventSubject. stream
 * chains sourceSubject through a Subscriber and a ResetFlagRunnable, both bound to this instance,
 * and then publish().refCount() shares that one chain among subscribers. process wraps the given
 * events in an EventSequence bound to this hub and returns it as a ModelLookup.
 */
package com.belrorix.camerakit.internal;

public final class EventStream implements EventQueue, ObservableSource2 {
    public volatile boolean completed;
    public final PublishSubject eventSubject;
    public final PublishSubject sourceSubject;
    public final ObservableSource stream;

    public EventStream(Clock clock) {
        Preconditions2.checkNotNull(clock, "systemClock");
        this.eventSubject = new PublishSubject();
        this.sourceSubject = new PublishSubject();
        this.stream = new SequencedObservable(this.sourceSubject.withSubscriber(new Subscriber(this)), Functions.NO_OP, new ResetFlagRunnable(this)).publish().refCount();
    }

    @Override
    public final ModelLookup process(Iterable iterable) {
        Preconditions2.checkNotNull(iterable, "events");
        return ModelLookup.from(new EventSequence(this, iterable));
    }

    @Override
    public final void subscribe(Observer observer) {
        Preconditions2.checkNotNull(observer, "observer");
        Observable observable = this.eventSubject;
        // Observers that are already ObserverWrapper2 are passed through as they are, so they are
        // not wrapped twice; all others get wrapped first.
        if (observer instanceof ObserverWrapper2) {
            observable.subscribe(observer);
        } else {
            observable.subscribe(new ObserverWrapper2(observer));
        }
    }
}
