/*
 * Wraps a call listener so each signal is first passed to the delegate and then logged at VERBOSE
 * under the RemoteServices tag. Each message is prefixed with the method name and stamped with the
 * clock's current time in milliseconds. onSubscribe logs the response status code, and onError
 * logs the received metadata.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class LoggingCallListener extends DelegatingSubscriber {

    public final CallLogContext nextListener;
    public final String methodName;

    public LoggingCallListener(ResultObserver resultObserver, CallLogContext callLogContext, String str) {
        super(resultObserver);
        this.nextListener = callLogContext;
        this.methodName = str;
    }

    @Override
    public final void onSubscribe(PipelineStatus status, Metadata metadata) {
        Preconditions2.checkParameterNotNull(status, "status");
        Preconditions2.checkParameterNotNull(metadata, "trailers");
        // The delegate runs before logging, so if it throws, no log entry is written for that
        // signal.
        this.delegate.onSubscribe(status, metadata);
        CallLogContext next = this.nextListener;
        next.sink.log(new LogEvent(LogLevel.VERBOSE, "RemoteServices", this.methodName + " call response status code: " + status.code.value(), next.clock.now(TimeUnit.MILLISECONDS)));
    }

    @Override
    public final void onError(Metadata metadata) {
        Preconditions2.checkParameterNotNull(metadata, "headers");
        this.delegate.onError(metadata);
        CallLogContext next = this.nextListener;
        next.sink.log(new LogEvent(LogLevel.VERBOSE, "RemoteServices", this.methodName + " call response headers: " + metadata, next.clock.now(TimeUnit.MILLISECONDS)));
    }
}
