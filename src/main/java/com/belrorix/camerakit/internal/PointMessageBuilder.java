/*
 * Seeds every builder with the default PointMessage instance as its starting message.
 */
package com.belrorix.camerakit.internal;

/** Builds PointMessage messages. */
public final class PointMessageBuilder extends MessageBuilder {
    public PointMessageBuilder() {
        super(PointMessage.getDefaultInstance());
    }
}
