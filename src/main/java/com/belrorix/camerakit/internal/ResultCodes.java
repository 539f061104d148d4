/*
 * Exposes the pipeline's primary and fallback status keys as static constants.
 */
package com.belrorix.camerakit.internal;

public abstract class ResultCodes {
    public static final StatusKey primaryStatus = PipelineStatus.PRIMARY_STATUS_KEY;
    public static final StatusKey fallbackStatus = PipelineStatus.FALLBACK_STATUS_KEY;
}
