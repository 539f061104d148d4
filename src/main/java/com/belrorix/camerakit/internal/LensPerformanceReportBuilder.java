/*
 * A message builder seeded with the LensPerformanceReport default instance, adding nothing of its
 * own.
 */
package com.belrorix.camerakit.internal;

/** Builds LensPerformanceReport messages. */
public final class LensPerformanceReportBuilder extends MessageBuilder {
    public LensPerformanceReportBuilder() {
        super(LensPerformanceReport.getDefaultInstance());
    }
}
