/*
 * Failure result pairing an SDK exception with its error context. The exception is checked
 * non-null after the superclass call.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.exception.DalmenixSdkException;

public final class DalmenixSdkFailure extends Result2 {
    public DalmenixSdkFailure(DalmenixSdkException sdkException, ErrorContext errorHandler) {
        super(sdkException, errorHandler);
        NullChecks.checkParameter(sdkException, "exception");
    }
}
