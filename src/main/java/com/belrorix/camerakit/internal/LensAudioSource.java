package com.belrorix.camerakit.internal;

/** What LensAudioHolder have in common. */
public interface LensAudioSource {
    Observer2 createConsumer();

    Observable getAudio();
}
