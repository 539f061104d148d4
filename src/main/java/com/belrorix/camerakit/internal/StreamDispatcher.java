/*
 * Holds stream requests until a source of transports is available, then hands them on.
 * createStream reads the current State: a failure yields a failed transport, a factory that
 * selects a transport yields a real stream, and otherwise the request is queued as a PendingStream
 * under lock. updateFilter installs a new factory and tries to start every pending stream with it,
 * while setFailure records the first failure. Both post follow-up tasks to eventQueue and drain it
 * after leaving the lock. bindContext supplies the tasks queued when the first stream starts
 * waiting and when the queue empties.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

public final class StreamDispatcher implements StreamHost {

    public final Executor executor;
    public final TaskDispatcher eventQueue;

    public final TransportAttributes logId = TransportAttributes.allocate(StreamDispatcher.class, null);

    /**
     * Guards state replacement and every access to pendingStreams.
     */
    public final Object lock = new Object();

    public ChannelListener sessionHost;
    public BindStreamTask bindStreamTask;
    public DeferredStopTask stopAction;
    public ActionRunnable3 pendingTask;

    /**
     * Insertion-ordered, so pending streams are retried in the order they arrived.
     */
    public LinkedHashSet pendingStreams;

    /**
     * Each change builds a new State under lock; being volatile lets createStream read it without
     * locking.
     */
    public volatile State state;

    public StreamDispatcher(Executor executor, TaskDispatcher eventQueue) {
        pendingStreams = new LinkedHashSet<>();
        state = new State();
        this.executor = executor;
        this.eventQueue = eventQueue;
    }

    @Override
    public final ClientTransport createStream(
            MethodDescriptor methodDescriptor,
            Metadata metadata,
            CallContext callContext,
            CallOption[] callOptions) {
        try {
            final StreamRequest request = new StreamRequest(methodDescriptor, metadata, callContext, new MultiTracer(callOptions));

            // Loops only when the state changed between the unlocked read and the locked recheck
            // below.
            for (State state = this.state; ; ) {

                final PipelineStatus failure = state.failure;
                if (failure != null) {
                    return new StreamTransport(failure, TransportContext.PROCESSED, callOptions);
                }

                EventSourceFactory eventSourceFactory = state.eventSourceFactory;
                if (eventSourceFactory != null) {
                    EventSource eventSource = eventSourceFactory.create(request);

                    // waitForReady counts as true only when it is Boolean.TRUE; a null option
                    // counts as false.
                    TransportFactory substream = TransportSelector.select(eventSource, Boolean.TRUE.equals(callContext.waitForReady));
                    if (substream != null) {
                        return substream.createStream(request.methodDescriptor, request.metadata, request.callContext, callOptions);
                    }
                }

                synchronized (lock) {
                    // Retry with the newer state if it changed while unlocked
                    if (state != (state = this.state)) {
                        continue;
                    }

                    // The stream is queued while still under lock, so an updateFilter that swaps
                    // in a new factory either made this loop retry or will see the stream in its
                    // snapshot.
                    return enqueueStream(request, callOptions);
                }
            }
        } finally {
            // Runs on every exit, including returns and exceptions, so tasks queued during the
            // call are executed.
            eventQueue.drain();
        }
    }

    @Override
    public final Runnable bindContext(ConnectionContext engine) {
        ChannelListener listener = (ChannelListener) engine;
        this.sessionHost = listener;
        this.bindStreamTask = new BindStreamTask(listener);
        this.stopAction = new DeferredStopTask(listener);
        this.pendingTask = new ActionRunnable3(listener);
        return null;
    }

    @Override
    public final void setFailure(PipelineStatus failure) {
        synchronized (lock) {

            final State state = this.state;

            // Only the first failure is kept. Later calls return without queueing or draining
            // anything.
            if (state.failure != null) {
                return;
            }

            this.state = new State(state.eventSourceFactory, failure);

            StateChangeTask task = new StateChangeTask(this, failure);
            eventQueue.queue.add(task);

            // With no streams waiting, the pending task is queued once and cleared so it cannot be
            // queued twice. Otherwise, updateFilter queues it after the last stream leaves.
            if (!hasPendingStreams()) {

                ActionRunnable3 task2 = pendingTask;
                if (task2 != null) {

                    eventQueue.queue.add(task2);
                    pendingTask = null;
                }
            }
        }

        // Drained outside the lock, so queued tasks never run while it is held.
        eventQueue.drain();
    }

    @Override
    public final TransportAttributes getLogger() {
        return logId;
    }

    public final PendingStream enqueueStream(StreamRequest request, CallOption[] callOptions) {
        PendingStream pendingStream = new PendingStream(this, request, callOptions);

        pendingStreams.add(pendingStream);

        int pendingStreamsSize;
        synchronized(lock) {
            pendingStreamsSize = pendingStreams.size();
        }

        // Only the change from zero to one waiting stream queues bindStreamTask; for example, a
        // second pending stream adds nothing.
        if (pendingStreamsSize == 1) {
            eventQueue.executeLater(bindStreamTask);
        }

        // Touching each option throws NullPointerException on a null entry.
        for (CallOption option : callOptions) {
            option.getClass();
        }

        return pendingStream;
    }

    public final void updateFilter(EventSourceFactory eventSourceFactory) {
        List<PendingStream> streams;
        synchronized(lock) {
            State state = this.state;

            this.state = new State(eventSourceFactory, state.failure);
            // A null factory or an empty queue ends the call here, after the state is replaced;
            // this path does not drain the event queue.
            if (eventSourceFactory == null || !hasPendingStreams()) {
                return;
            }

            // Works on a snapshot, so transports are created without holding the lock.
            streams = new ArrayList<>(pendingStreams);
        }

        List<PendingStream> collection = new ArrayList<>();
        for (PendingStream stream : streams) {

            EventSource eventSource = eventSourceFactory.create(stream.request);

            CallContext callContext = stream.request.callContext;
            TransportFactory transportFactory = TransportSelector.select(eventSource, Boolean.TRUE.equals(callContext.waitForReady));
            if (transportFactory != null) {
                Executor executor = this.executor;

                // The call's own executor, if it has one, replaces the dispatcher's default for
                // starting the stream.
                Executor delegate = callContext.executor;
                if (delegate != null) {
                    executor = delegate;
                }

                ClientTransport clientTransport;

                // The tracer span covers only transport creation and ends even if creation throws.
                Span span = stream.tracer.begin();
                try {
                    StreamRequest request = stream.request;

                    clientTransport = transportFactory.createStream(request.methodDescriptor, request.metadata, request.callContext, stream.callOptions);
                } finally {
                    stream.tracer.end(span);
                }

                StreamStartRunnable runnable = null;
                startStream: {
                    Callback callback;
                    synchronized (stream) {
                        // A stream that already has a real stream keeps it. It is not started
                        // again, but it is still removed from the queue below.
                        if (stream.stream != null) {
                            break startStream;
                        }

                        Checks.checkNotNull(clientTransport, "stream");
                        ClientTransport realStream = stream.stream;
                        Checks.checkState(realStream, "realStream already set to %s", realStream == null);

                        stream.stream = clientTransport;
                        stream.startNanos = System.nanoTime();

                        callback = stream.callback;
                        // Without a callback, pendingRunnable is cleared and streamReady is set.
                        // With a callback, buffered work is drained to it and a
                        // StreamStartRunnable is posted to the chosen executor.
                        if (callback == null) {
                            stream.pendingRunnable = null;
                            stream.streamReady = true;
                        }
                    }

                    if (callback != null) {
                        stream.drainPending(callback);
                        runnable = new StreamStartRunnable(stream);
                    }
                }

                if (runnable != null) {
                    executor.execute(runnable);
                }
                collection.add(stream);
            }
        }

        synchronized(lock) {
            // If the queue was already emptied elsewhere, the call returns here without draining.
            if (!hasPendingStreams()) {
                return;
            }

            // Streams that got no transport stay queued for the next factory.
            pendingStreams.removeAll(collection);

            if (pendingStreams.isEmpty()) {
                pendingStreams = new LinkedHashSet<>();
            }
            // When the last stream leaves, stopAction is queued, and if a failure is recorded the
            // pending task is queued once.
            if (!hasPendingStreams()) {

                this.eventQueue.executeLater(this.stopAction);

                State streamState = this.state;

                if (streamState.failure != null) {

                    ActionRunnable3 task = this.pendingTask;
                    if (task != null) {

                        this.eventQueue.queue.add(task);
                        this.pendingTask = null;
                    }
                }
            }
        }

        this.eventQueue.drain();
    }

    public final boolean hasPendingStreams() {
        synchronized(lock) {
            return !pendingStreams.isEmpty();
        }
    }

}
