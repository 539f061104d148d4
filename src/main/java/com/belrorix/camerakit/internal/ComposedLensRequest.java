/*
 * Maps each incoming value to an observable that pairs it with a completable. That completable
 * runs the lens request task on the scheduler taken from the core's dependencies.
 */
package com.belrorix.camerakit.internal;

public final class ComposedLensRequest implements Mapper {
    public final Object value;
    public final DefaultLensCore lensRequest;

    public ComposedLensRequest(Object obj, DefaultLensCore defaultLensCore) {
        this.value = obj;
        this.lensRequest = defaultLensCore;
    }

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        Preconditions2.checkNotNull(obj, "it");
        // The dependencies object is cast to LensesDependencies, so any other type fails here with
        // ClassCastException.
        ScheduledCompletable subscribeOn = new RunnableCompletable(new LensRequestRunnable(this.lensRequest)).subscribeOn(((LensesDependencies) this.lensRequest.dependencies).scheduler);
        return new DeferredValueObservable(subscribeOn, obj);
    }
}
