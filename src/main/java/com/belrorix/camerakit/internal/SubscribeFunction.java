/*
 * On subscription, wraps the downstream observer in an ObserverWrapper and a SwitchMapObserver
 * using the mapper, then subscribes that observer to the source.
 */
package com.belrorix.camerakit.internal;

public final class SubscribeFunction extends BaseSubscriber {
    
    public final Mapper transformer;

    public SubscribeFunction(Observable observable, Mapper mapper) {
        super(observable);
        this.transformer = mapper;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        SwitchMapObserver switchMapObserver = new SwitchMapObserver(new ObserverWrapper(observer), this.transformer);
        source.subscribe(switchMapObserver);
    }
}
