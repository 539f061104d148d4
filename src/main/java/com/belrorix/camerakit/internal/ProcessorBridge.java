/*
 * Each subscription wraps the incoming Observer in an ObserverAdapter and subscribes that adapter
 * to the source given at construction.
 */
package com.belrorix.camerakit.internal;

public final class ProcessorBridge extends BaseSubscriber {
    public ProcessorBridge(Observable observable) {
        super(observable);
    }

    @Override
    public final void subscribeActual(Observer observer) {
        ObserverAdapter adapter = new ObserverAdapter(observer);
        this.source.subscribe(adapter);
    }
}
