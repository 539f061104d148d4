/*
 * Handles lens requests whose URI begins with the remote API request prefix. getRequestConsumer
 * returns a ResponseStream built on a buffered processor wrapper. getResults returns a stream that
 * flat-maps that same wrapper through RemoteApiRequestHandler. The constructor also joins a
 * deferred source with the lens lifecycle events, seeds that chain through ProcessorState and
 * connects it through a ConnectionRefCounter. A SessionSubject stays subscribed to the chain until
 * dispose cancels it, and isDisposed reports that subscriber's state.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

import common.Consumer;

public final class LensRemoteApiClient implements DisposableHandler {
    public final CallFactory lensRepository;
    public final ObserverWrapper observerWrapper;
    public final Consumer errorHandler;
    public final ConnectionRefCounter lensState;
    public final SessionSubject sessionSubject;
    public final ResponseStream responses;
    public final SharedObservable results;

    public LensRemoteApiClient(
            LensCore lensCore,
            CallFactory lensRepository,
            ObserverWrapper observerWrapper,
            Consumer errorHandler,
            Callback uriParser
    ) {
        Preconditions2.checkNotNullParameter(lensCore, "lensCore");
        Preconditions2.checkNotNullParameter(lensRepository, "lensRepository");
        Preconditions2.checkNotNullParameter(errorHandler, "errorHandler");
        Preconditions2.checkNotNullParameter(uriParser, "uriParser");
        this.lensRepository = lensRepository;
        this.observerWrapper = observerWrapper;
        this.errorHandler = errorHandler;
        int bufferSize = AbstractEmitterTask.bufferSize;
        BufferedProcessor processor = new BufferedProcessor(bufferSize);
        processor.start();
        // The processor is used as is if it is already a Wrapper. Otherwise it is wrapped, and
        // both responses and results are built on that one wrapper.
        Wrapper subject = (Object) processor instanceof Wrapper ? (Wrapper) (Object) processor : new Wrapper(processor);
        BaseObservable initObservable = lensCore.lifecycle().events();
        FaceFinder faceFinder = new FaceFinder();
        DeferredSupplier deferredFactory = new DeferredSupplier(faceFinder);
        // The lifecycle event source is checked for null before the combine that depends on it.
        Preconditions2.requireNonNull(initObservable, "source1");
        AbstractEmitterTask sourceFlowable = BaseObservable.combine(
                MergeSource.DEFAULT,
                deferredFactory,
                initObservable
        ).toFlowable(BackpressureMode.LATEST);
        ProcessorState seedSupplier = new ProcessorState(this);
        Tracker reducer = Tracker.DEFAULT;
        ConstantValue initSupplier = new ConstantValue(reducer);
        ObservableWrap connectable = new SeedingObservable(sourceFlowable, initSupplier, seedSupplier).toConnectable();
        this.lensState = new ConnectionRefCounter(connectable, 0L, TimeUnit.NANOSECONDS, null);
        SessionSubject sessionSubject = new SessionSubject(
                FunctionDefaults.EMPTY_CONSUMER,
                FunctionDefaults.ERROR_CONSUMER,
                RequestAllConsumer.INSTANCE
        );
        // Subscribing here keeps the lens-state chain subscribed from construction onward. dispose
        // and isDisposed both act on this one subscriber.
        this.lensState.subscribe(sessionSubject);
        this.sessionSubject = sessionSubject;
        this.responses = new ResponseStream(subject);
        // Both flatMap limits use the shared buffer size. The object from toShared is stored once,
        // so every call to getResults returns the same instance.
        this.results = new CompletionCallback(subject.flatMap(new RemoteApiRequestHandler(this),
                bufferSize,
                bufferSize
        )).toShared();
    }

    @Override
    public final Consumer3 getRequestConsumer() {
        return responses;
    }

    @Override
    public final void dispose() {
        // Cancelling the session subscriber ends the lens-state subscription made in the
        // constructor. It does not touch the results stream.
        SubscriptionUtil.cancel(sessionSubject);
    }

    @Override
    public final BaseObservable getResults() {
        return results;
    }

    @Override
    public final boolean isDisposed() {
        return sessionSubject.isDisposed();
    }

    @Override
    public final boolean canHandle(LensRequest request) {
        // Only the prefix is tested, so a URI with more path or query text after it also matches.
        if (StringUtil.startsWith(request.uri, "app://remote-api/performApiRequest", false)) {
            return true;
        }
        return false;
    }
}
