/*
 * Holds the status codes treated as retryable, UNAVAILABLE and DEADLINE_EXCEEDED, as integer
 * values.
 */
package com.belrorix.camerakit.internal;

import java.util.Set;

public abstract class RetryableStatuses {
    public static final Set RETRYABLE_CODES = SetUtils.setOf(new Integer[]{StatusCode.UNAVAILABLE.value(), StatusCode.DEADLINE_EXCEEDED.value()});
}
