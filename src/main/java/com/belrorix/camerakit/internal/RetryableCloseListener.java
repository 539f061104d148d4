/*
 * Subscriber wrapper that gives a failed call a chance to be retried before its status reaches the
 * delegate. OK statuses pass straight through, while a non-OK status is forwarded only when the
 * retry handler declines. The call descriptor, request and retryable flag are kept solely to hand
 * to tryRetry.
 */
package com.belrorix.camerakit.internal;

public final class RetryableCloseListener extends DelegatingSubscriber {
    public final RetryHandler retryPolicy;
    public final MethodDescriptor call;
    public final Object request;
    public final boolean retryable;

    public RetryableCloseListener(RetryHandler retryHandler, MethodDescriptor methodDescriptor, Object obj, boolean z, ResultObserver observer) {
        super(observer);
        this.retryPolicy = retryHandler;
        this.call = methodDescriptor;
        this.request = obj;
        this.retryable = z;
    }

    @Override // com.belrorix.camerakit.internal.DelegatingSubscriber
    public final void onSubscribe(PipelineStatus status, Metadata trailers) {
        Preconditions2.checkParameterNotNull(status, "status");
        Preconditions2.checkParameterNotNull(trailers, "trailers");
        // Both arguments are null-checked first, so even an OK status with null trailers throws
        // instead of being forwarded.
        if (status.isOk()) {
            super.onSubscribe(status, trailers);
        } else {
            Object obj = this.request;
            boolean z = this.retryable;
            // When tryRetry returns true, the status is swallowed here and the downstream observer
            // never hears about this failed attempt.
            if (!this.retryPolicy.tryRetry(this.call, obj, z)) {
                super.onSubscribe(status, trailers);
            }
        }
    }
}
