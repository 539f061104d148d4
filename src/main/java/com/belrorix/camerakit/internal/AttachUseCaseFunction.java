/*
 * A mapper that turns a DefaultConsumable whose value is a LensCoreHolder into an Observable. When
 * the holder's lens id equals the configured filter's id, it builds a DeferredObservable2 from a
 * CallbackCompletable wrapped around a ReplayConsumeSubscriber, plus an observable of that same
 * value. Any other lens gives EmptyResult.INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class AttachUseCaseFunction implements Mapper {
    public final FilterInfo filterInfo;

    public AttachUseCaseFunction(FilterInfo filterInfo) {
        this.filterInfo = filterInfo;
    }

    @Override
    public final Object apply(Object requestConsumable) {
        Observable observable;
        DefaultConsumable consumable = (DefaultConsumable) requestConsumable;
        Preconditions2.checkNotNull(consumable, "requestConsumable");
        ValidLensId filterId = this.filterInfo.filterId;
        Object value = consumable.value;
        // The value must be a LensCoreHolder, or the cast throws; the comparison calls equals on
        // the filter's id, so a null lens id on the holder simply fails to match.
        if (filterId.equals(((LensCoreHolder) value).getLensId())) {
            ReplayConsumeSubscriber observer = new ReplayConsumeSubscriber(consumable, "AttachUseCaseToLensCore");
            CallbackCompletable completable = new CallbackCompletable(observer);
            JustObservable just = Observable.just(value);
            observable = new DeferredObservable2(completable, just);
        } else {
            // A holder for a different lens yields the shared empty result instead.
            observable = EmptyResult.INSTANCE;
        }
        return observable;
    }
}
