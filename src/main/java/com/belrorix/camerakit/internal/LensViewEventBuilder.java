/*
 * Creates builders seeded with the LensViewEvent default instance as their starting message.
 */
package com.belrorix.camerakit.internal;

/** Builds LensViewEvent messages. */
public final class LensViewEventBuilder extends MessageBuilder {
    public LensViewEventBuilder() {
        super(LensViewEvent.getDefaultInstance());
    }
}
