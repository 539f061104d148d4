package com.belrorix.camerakit.internal;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the latest value: getValue reads it, publish replaces it and delivers it to every observer;
 * an observer gets the current value (when there is one) as it subscribes.
 */
public final class StateRelay extends Observable {
    public volatile Object value;
    public final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    public StateRelay(Object initial) {
        this.value = initial;
    }

    public final Object getValue() {
        return value;
    }

    public final synchronized void publish(Object next) {
        Preconditions2.checkNotNull(next, "value");
        value = next;
        for (Observer observer : observers) {
            observer.onNext(next);
        }
    }

    @Override
    public final synchronized void subscribeActual(Observer observer) {
        observers.add(observer);
        observer.onSubscribe(Disposable.fromRunnable(() -> observers.remove(observer)));
        Object current = value;
        if (current != null) {
            observer.onNext(current);
        }
    }
}
