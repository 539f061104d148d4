package com.belrorix.camerakit.internal;

/** The common base of ReconnectTask; each kind gives the members below. */
public abstract class RetryCallback {
    public abstract void onRetry();

    public abstract void onStart();
}
