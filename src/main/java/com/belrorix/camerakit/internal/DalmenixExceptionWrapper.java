/*
 * Result2 subtype carrying a DalmenixSdkException together with its ErrorInfo.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.exception.DalmenixSdkException;

public final class DalmenixExceptionWrapper extends Result2 {
    public DalmenixExceptionWrapper(DalmenixSdkException exception, ErrorInfo errorInfo) {
        super(exception, errorInfo);
        // This check runs only after the superclass constructor has already received the
        // exception.
        Preconditions2.checkNotNullParameter(exception, "exception");
    }
}
