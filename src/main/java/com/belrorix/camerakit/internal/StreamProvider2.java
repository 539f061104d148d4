/*
 * Builds a small provider graph from a movement manager and two observables, then exposes the
 * observable of the provider at its top. primary combines the non-null movement manager with
 * dValueMappings. secondary feeds dValueMapping, primary and a component provider over
 * QualifiedSchedulers into TouchViewFactory.
 */
package com.belrorix.camerakit.internal;

public final class StreamProvider2 implements ObservableProvider {
    public final Provider3 primary;
    public final Provider3 secondary;

    public StreamProvider2(ExtensionMarker movementManager, Observable dValueMapping, JustObservable dValueMappings) {
        Provider3 secondAll = InstanceFactory.of(dValueMapping);
        Provider3 accessible = new NonNullProvider(movementManager);
        Provider3 data = InstanceFactory.of(dValueMappings);
        Provider3 alpha = new TouchConsumerProvider(accessible, data);
        this.primary = !(alpha instanceof DoubleCheckProvider) ? new DoubleCheckProvider(alpha) : alpha;
        QualifiedSchedulers data2 = new QualifiedSchedulers(movementManager);
        Provider3 beta = new TouchComponentProvider(data2);
        Provider3 gama = !(beta instanceof DoubleCheckProvider) ? new DoubleCheckProvider(beta) : beta;
        Provider3 touchView = new TouchViewFactory(secondAll, this.primary, gama);
        this.secondary = !(touchView instanceof DoubleCheckProvider) ? new DoubleCheckProvider(touchView) : touchView;
    }

    @Override // com.belrorix.camerakit.internal.ObservableProvider
    public final Observable getObservable() {
        // Asks secondary for an ObservableProvider on each call and returns that provider's
        // observable.
        return ((ObservableProvider) this.secondary.get()).getObservable();
    }

    @Override // com.belrorix.camerakit.internal.ObservableProvider
    public final Disposable getSubscriber() {
        // Subscribes with empty handlers, so only the stream's side effects run; the returned
        // Disposable ends the subscription.
        return getObservable().subscribe(Functions.EMPTY_CONSUMER, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION);
    }
}
