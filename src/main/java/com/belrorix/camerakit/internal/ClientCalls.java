package com.belrorix.camerakit.internal;

import java.util.concurrent.CountDownLatch;

/** Calls a remote method with one request and waits for its one response. */
public final class ClientCalls {
    private ClientCalls() {
    }

    /**
     * Starts the call on the channel, sends the request, and blocks the calling thread until the call
     * closes: returns the response when it closes OK, else throws a {@link StatusException} with the
     * status it closed with.
     */
    public static Object blockingUnaryCall(ProcessorBase channel, MethodDescriptor method, CallContext options, Object request) {
        StreamEventListener call = channel.newCall(method, options);
        UnaryResult result = new UnaryResult();
        call.onClose(result, new Metadata());
        call.onRequest(2);
        try {
            call.onMessage(request);
            call.onReady();
        } catch (RuntimeException | Error e) {
            call.onFailure(null, e);
            throw e;
        }
        try {
            result.closed.await();
        } catch (InterruptedException e) {
            call.onFailure("Thread interrupted", e);
            Thread.currentThread().interrupt();
            throw new StatusException(PipelineStatus.CANCELLED.withDescription("Thread interrupted").withCause(e), null);
        }
        if (!result.status.isOk()) {
            throw new StatusException(result.status, result.trailers);
        }
        if (result.value == null) {
            throw new StatusException(PipelineStatus.FAILURE.withDescription("No value received for unary call"), result.trailers);
        }
        return result.value;
    }

    /** Keeps the response and the closing status, and lets the caller wait for the close. */
    private static final class UnaryResult extends ResultObserver {
        final CountDownLatch closed = new CountDownLatch(1);
        volatile Object value;
        volatile PipelineStatus status;
        volatile Metadata trailers;

        @Override
        public void onSubscribe(PipelineStatus status, Metadata trailers) {
            this.status = status;
            this.trailers = trailers;
            closed.countDown();
        }

        @Override
        public void onError(Metadata headers) {
        }

        @Override
        public void onNext(Object message) {
            if (value != null) {
                throw new StatusException(PipelineStatus.FAILURE.withDescription("More than one value received for unary call"), null);
            }
            value = message;
        }
    }
}
