/*
 * Holds the lens-core wiring for a camera session. The constructor creates a subject, an empty
 * context reference and a SafeLazy built from an initializer over this instance. It then submits a
 * context task to the given LensCoreContext and adds the returned handle to that context's
 * disposables. createSession wraps this instance in a new session object.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class CameraKitLensCore implements LensCoreAccess {
    public final SerializedSubject subject;
    public final AtomicReference contextRef;
    public final SafeLazy lazyLensCore;

    @Override
    public final Consumer3 createSession() {
        return new CameraKitLensCoreSession(this);
    }

    @Override public final Observable getLensCoreObservable() {
        // The cast assumes the lazy initializer yields an Observable.
        return (Observable) lazyLensCore.getValue();
    }

    public CameraKitLensCore(Context context, LensCoreContext lensCore) {
        Preconditions2.checkNotNullParameter(lensCore, "lensCore");
        subject = SubjectFactory.create();
        contextRef = new AtomicReference();
        LensCoreObservableInitializer initializer = new LensCoreObservableInitializer(this);
        lazyLensCore = new SafeLazy(initializer);
        MetricsEvent metricsEvent = lensCore.submit(new LensCoreContextTask(context, this));
        lensCore.disposables.add(metricsEvent);
    }
}
