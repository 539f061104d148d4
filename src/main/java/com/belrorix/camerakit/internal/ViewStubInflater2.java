/*
 * Maps a ViewStub to an Observable that runs a ViewStubInflateTask for that stub and the owner.
 * When the owner has a scheduler, the observable is placed on it with the default thread policy.
 */
package com.belrorix.camerakit.internal;

import android.view.ViewStub;

public final class ViewStubInflater2 implements Mapper {
    public final LensViewController owner;

    public ViewStubInflater2(LensViewController owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        ViewStub viewStub = (ViewStub) obj;
        Preconditions2.checkNotNull(viewStub, "viewStub");
        LensViewController owner = this.owner;
        Observable observable = Observable.ofCallable(new ViewStubInflateTask(viewStub, owner));
        // The scheduler is read once on every apply call, so a later change to the owner's
        // scheduler affects only observables built after that change.
        ExecutionScheduler scheduler = owner.scheduler;
        // When the scheduler is null, the observable is returned without a SchedulingTransformer.
        if (scheduler != null) {
            observable = observable.transform(new SchedulingTransformer(scheduler, ThreadPolicy.DEFAULT));
        }
        return observable;
    }
}
