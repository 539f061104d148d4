/*
 * Transport callback for one ChannelCall that does not handle events on the calling thread.
 * Headers, messages, readiness and close are each wrapped in a runnable that receives this
 * listener, which holds the call and the ResultObserver, and each runnable is handed to the call's
 * callExecutor. A close first passes through closeWithDeadlineCheck, so a cancellation whose
 * deadline has run out is reported with the deadline status. When the executor throws, every
 * dispatch makes its tracing call in the catch block, attaches any failure from it as suppressed,
 * and rethrows to the transport caller.
 */
package com.belrorix.camerakit.internal;

public final class ExecutorCallListener implements TransportCallback {
    public PipelineStatus status;
    public final ChannelCall call;
    public final ResultObserver observer;

    public ExecutorCallListener(ChannelCall call, ResultObserver resultObserver) {
        this.call = call;
        this.observer = resultObserver;
    }

    @Override
    public final void onError(Metadata metadata) {
        Tracing.INSTANCE.getClass();
        try {
            ChannelCall call = this.call;
            Tag tag = call.tag;
            call.callExecutor.execute(new HeadersRunnable(this, metadata));
            return;
        } catch (Throwable th) {
            try {
                Tracing.INSTANCE.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    @Override
    public final void onComplete() {
        ChannelCall call = this.call;
        MethodType methodType = call.method.type;
        methodType.getClass();
        // Readiness is only dispatched for methods that are neither UNARY nor SERVER_STREAMING.
        // For those two types onComplete does nothing.
        if (methodType != MethodType.UNARY && methodType != MethodType.SERVER_STREAMING) {
            Tracing.INSTANCE.getClass();
            try {
                Tag tag = call.tag;
                call.callExecutor.execute(new ReadyRunnable(this));
                return;
            } catch (Throwable th) {
                try {
                    Tracing.INSTANCE.getClass();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        }
    }

    @Override
    public final void onRequest(PipelineStatus pipelineStatus, TransportContext transportContext, Metadata metadata) {
        Tracing.INSTANCE.getClass();
        try {
            Tag tag = this.call.tag;
            // The close is not queued here, because closeWithDeadlineCheck may replace the status
            // and metadata before it queues ClosingRunnable.
            closeWithDeadlineCheck(pipelineStatus, metadata);
            return;
        } catch (Throwable th) {
            try {
                Tracing.INSTANCE.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    @Override
    public final void onMessage(MessageProducer messageProducer) {
        Tracing.INSTANCE.getClass();
        try {
            ChannelCall call = this.call;
            Tag tag = call.tag;
            call.callExecutor.execute(new MessageReaderTask(this, messageProducer));
            return;
        } catch (Throwable th) {
            try {
                Tracing.INSTANCE.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    public final void closeWithDeadlineCheck(PipelineStatus pipelineStatus, Metadata metadata) {
        ChannelCall call = this.call;
        ChannelRef channelRef = call.context.deadline;
        call.options.getClass();
        // A null deadline means the call has none, so the status passes through unchanged.
        if (channelRef == null) {
            channelRef = null;
        }
        // A cancelled call whose deadline has already passed is reported with the deadline status instead.
        check:
        {
            if (pipelineStatus.code == StatusCode.CANCELLED && channelRef != null) {
                // expired remembers an earlier check. Once it is set, the clock is not read again
                // and the deadline status is used directly.
                if (!channelRef.expired) {
                    long deadlineNanos = channelRef.deadlineNanos;
                    channelRef.ticker.getClass();
                    // Remaining time is the deadline minus now, in nanoseconds. For example,
                    // 5,000,000 left keeps CANCELLED, while 0 or -1 sets expired and falls through
                    // to the replacement.
                    if (deadlineNanos - System.nanoTime() > 0L) {
                        break check;
                    }
                    channelRef.expired = true;
                }
                pipelineStatus = this.call.deadlineExceeded.create();
                // Empty Metadata replaces the trailers of the cancelled call, so they are not
                // reported together with the deadline status.
                metadata = new Metadata();
            }
        }
        Tracing.INSTANCE.getClass();
        // Closing always runs on the call executor, with either the original status or the
        // replacement.
        this.call.callExecutor.execute(new ClosingRunnable(this, pipelineStatus, metadata));
    }
}
