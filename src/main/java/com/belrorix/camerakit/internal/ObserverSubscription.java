package com.belrorix.camerakit.internal;

public interface ObserverSubscription extends FusionQueue, Disposable {
}
