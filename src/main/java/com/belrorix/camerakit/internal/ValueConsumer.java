package com.belrorix.camerakit.internal;

/** What LogOnSubscribeConsumer have in common. */
public interface ValueConsumer {
    void accept(Object p0);
}
