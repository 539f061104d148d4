/*
 * Creates builders that start from the LensStatsEvent type's default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds LensStatsEvent messages. */
public final class LensStatsEventBuilder extends MessageBuilder {
    public LensStatsEventBuilder() {
        super(LensStatsEvent.getDefaultInstance());
    }
}
