/*
 * Three-valued reporting setting: DISABLED, ENABLED or ENABLED_WITHOUT_REPORTS.
 */
package com.belrorix.camerakit.internal;

public enum ReportingMode {
    DISABLED,
    ENABLED,
    ENABLED_WITHOUT_REPORTS
}
