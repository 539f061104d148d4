/*
 * Collects the single response of a unary call and settles a ResultFuture when the call closes
 * with a status. onNext stores the value and rejects a second one. The status callback then
 * completes the future with that value, or with a StatusException when the status is not OK or no
 * value arrived. onError ignores its metadata.
 */
package com.belrorix.camerakit.internal;

public final class UnaryResponseObserver extends ResultObserver {
    public final ResultFuture future;
    public Object value;
    public boolean hasValue = false;

    public UnaryResponseObserver(ResultFuture abstractFuture) {
        this.future = abstractFuture;
    }

    public final void onSubscribe(PipelineStatus pipelineStatus, Metadata metadata) {
        if (pipelineStatus.isOk()) {
            // An OK close without a value is turned into a FAILURE status that carries the same
            // metadata.
            if (!this.hasValue) {
                StatusException statusException = new StatusException(PipelineStatus.FAILURE.withDescription("No value received for unary call"), metadata);
                FailureHolder failureHolder = new FailureHolder(statusException);
                if (ThreadLocalUnsafe.ATOMIC_HELPER.casValue(this.future, null, failureHolder)) {
                    ThreadLocalUnsafe.complete(this.future);
                }
            }
            Object obj = this.value;
            if (obj == null) {
                // Null is replaced by the NULL_VALUE marker, because a null in the future means no
                // result has been set.
                obj = ThreadLocalUnsafe.NULL_VALUE;
            }
            // The expected value passed here is null, so a failure stored just above is not
            // overwritten.
            if (ThreadLocalUnsafe.ATOMIC_HELPER.casValue(this.future, null, obj)) {
                ThreadLocalUnsafe.complete(this.future);
                return;
            }
            return;
        }
        StatusException statusException2 = new StatusException(pipelineStatus, metadata);
        FailureHolder failureHolder2 = new FailureHolder(statusException2);
        if (ThreadLocalUnsafe.ATOMIC_HELPER.casValue(this.future, null, failureHolder2)) {
            ThreadLocalUnsafe.complete(this.future);
        }
    }

    public final void onNext(Object obj) {
        if (this.hasValue) {
            // A second value raises a FAILURE status exception instead of replacing the first.
            throw PipelineStatus.FAILURE.withDescription("More than one value received for unary call").asException();
        }
        this.value = obj;
        this.hasValue = true;
    }

    public final void onError(Metadata metadata) {
    }
}
