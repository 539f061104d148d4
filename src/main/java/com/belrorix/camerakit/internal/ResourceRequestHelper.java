/*
 * Static helper that applies the resource-request transformer registered for a resource type to an
 * observable. It can also add a timeout and an error-recovery step.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class ResourceRequestHelper {
    public ResourceRequestHelper() {
    }

    public static final Observable transformResourceRequest(Observable source, Map handlers, long timeoutMs, Scheduler scheduler,
                                                            boolean recoverFromError, ResourceType type) {
        LensMarker2 handler = (LensMarker2) handlers.get(type);
        // A type with no registered transformer is treated as a setup error and fails at once.
        if (handler == null) {
            throw new IllegalStateException((type + " resourceRequestTransformer factory is missing!")
                .toString());
        } else {
            Observable result = source.compose(handler);
            // Only a positive timeout adds a timeout operator, so 0 or a negative value means no
            // time limit.
            if (timeoutMs > 0L) {
                result = result.timeout(timeoutMs, TimeUnit.MILLISECONDS, scheduler);
            }

            // When recoverFromError is true, errors matching RecoveryPredicate are handled by
            // RecoveryFallback; otherwise they propagate.
            return recoverFromError ? result.recover(RecoveryPredicate.INSTANCE, RecoveryFallback.INSTANCE) : result;
        }
    }
}
