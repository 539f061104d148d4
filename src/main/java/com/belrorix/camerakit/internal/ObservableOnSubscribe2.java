package com.belrorix.camerakit.internal;

/** What SharedEmitterSubscriber, ViewStubInflater have in common. */
public interface ObservableOnSubscribe2 {
    void subscribe(ObservableCreateEmitter p0);
}
