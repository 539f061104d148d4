package com.belrorix.camerakit.internal;

import android.view.ViewStub;

import androidx.lifecycle.t_2;

import common.Consumer;
import com.belrorix.camerakit.internal.Disposable;

/**
 * Lifecycle-bound state for a ViewStub: one subscription handle per lifecycle event, the inflate
 * and error callbacks, and whether inflation happened.
 */
public final class ViewStubController {
    public t_2 lifecycleOwner;
    public Disposable startDisposable;
    public Disposable stopDisposable;
    public Disposable resumeDisposable;
    public Disposable pauseDisposable;
    public Disposable errorDisposable;
    public Disposable destroyDisposable;
    public ViewStub viewStub;
    public Consumer onInflated = new InflatedConsumer();
    public Consumer onError = new ErrorConsumer();
    public boolean inflated;

}
