package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.exception.DalmenixOutOfMemoryException;
import com.dalmenix.sdk.exception.DalmenixOutOfOpenGlMemoryException;
import com.dalmenix.sdk.exception.DalmenixSdkException;
import com.dalmenix.sdk.listener.DalmenixNativeExceptionListener;

/**
 * Logs exceptions thrown in Dalmenix native code and forwards them,
 * wrapped by kind, to the given handler.
 */
public final class NativeExceptionForwarder implements DalmenixNativeExceptionListener {
    public final ResultListener exceptionHandler;

    public NativeExceptionForwarder(ResultListener handler) {
        exceptionHandler = handler;
    }

    @Override
    public final void onExceptionInNativeCode(DalmenixSdkException exception) {
        // A null handler fails here, before anything is logged.
        Preconditions2.checkNotNullParameter(exceptionHandler, "$nativeExceptionHandler");
        SharedState.lock.log("DefaultLensCore", "%s was thrown", exception, exception.getExceptionName());
        // The OpenGL memory check comes first, so an exception that matches both memory types
        // becomes a DalmenixExceptionWrapper. Anything else becomes a DalmenixSdkFailure.
        exceptionHandler.onResult(
                exception instanceof DalmenixOutOfOpenGlMemoryException
                        ? new DalmenixExceptionWrapper(exception, ExceptionDescriber.describe(exception))
                        : exception instanceof DalmenixOutOfMemoryException
                                ? new DalmenixOutOfMemoryFailure(exception, ExceptionDescriber.describe(exception))
                                : new DalmenixSdkFailure(exception, ExceptionDescriber.describe(exception)));
    }
}
