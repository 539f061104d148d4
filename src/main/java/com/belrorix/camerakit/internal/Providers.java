/*
 * Supplies filter applicators for preview, capture and flash, plus an observable of metadata.
 */
package com.belrorix.camerakit.internal;

public interface Providers {
    FilterApplicator getPreview();

    FilterApplicator getCapture();

    Observable getMetadata();

    FilterApplicator getFlash();
}
