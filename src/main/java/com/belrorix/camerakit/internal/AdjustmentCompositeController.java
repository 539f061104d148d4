/*
 * Answers adjustment requests from the effect processor by building, per adjustment, a stream
 * derived from sourceObservable and delivering its result to a caller-supplied callback or
 * consumer. Every subscription is added to the shared composite, so disposing that composite
 * cancels in-flight work. Once the composite is disposed, each entry point answers at once with a
 * negative or Unavailable result instead of subscribing. hasMatchingRelay scans a two-level map of
 * relays held in appliedAdjustmentUriBoundBinaryRelays.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import com.belrorix.camerakit.support.widget.AdjustmentConsumer2;
import common.Consumer;
import imageeffects.EffectProcessor;

public final class AdjustmentCompositeController extends BaseImageProcessor
        implements EffectProcessor.EffectRenderer, DisposableHandler {
    public final LensLifecycleController compositeRoot;
    public final Observable sourceObservable;
    public final SessionFactory composite;
    /**
     * Values are themselves maps whose keys are compared as URI strings by hasMatchingRelay; the
     * outer map is concurrent so it can be read while other threads change it.
     */
    public final ConcurrentHashMap appliedAdjustmentUriBoundBinaryRelays;
    public final PublishSubject relayState;
    public final SharedStateConsumer sharedSubject;
    public final SafeLazy lazyObservable;

    public AdjustmentCompositeController(
        LensLifecycleController compositeRoot,
        Observable sourceObservable,
        Observable tickStream,
        SessionFactory composite
    ) {
        super(tickStream, composite);
        this.compositeRoot = compositeRoot;
        this.sourceObservable = sourceObservable;
        this.composite = composite;
        this.appliedAdjustmentUriBoundBinaryRelays = new ConcurrentHashMap();
        this.relayState = new PublishSubject();
        // Subscribes to the lens core stream with do-nothing handlers and parks the subscription
        // in the composite, keeping that stream active for as long as the composite lives.
        composite.add(
            compositeRoot.lensCoreObservable.subscribe(
                Functions.emptyNext,
                Functions.defaultError,
                Functions.emptyComplete
            )
        );
        // Ties a ReleaseAction for this controller to the composite's lifetime by adding it
        // alongside the other subscriptions.
        composite.add(Disposable.wrap(new ReleaseAction(this)));
        this.sharedSubject = new SharedStateConsumer(this);
        // The state stream is built only on the first getStateStream call; SafeLazy holds the
        // result for later calls.
        LazyStateInitializer initializer = new LazyStateInitializer(this);
        this.lazyObservable = new SafeLazy(initializer);
    }
    @Override
    public final Consumer3 getConsumer() {
        return sharedSubject;
    }
    @Override
    public final void dispose() {
    }
    @Override
    public final Observable getStateStream() {
        return (Observable) this.lazyObservable.getValue();
    }

    @Override
    public final void applyAdjustment(EffectProcessor.Adjustment adjustment, Consumer callback) {
        Preconditions2.checkParameterNotNull(adjustment, "adjustment");
        Preconditions2.checkParameterNotNull(callback, "callback");
        // After disposal no stream is built; the caller still gets exactly one answer, an
        // Unavailable result carrying the same adjustment.
        if (composite.disposed) {
            callback.accept(
                new EffectProcessor.EffectRenderer.AdjustmentResult.Unavailable<>(adjustment)
            );
            return;
        }
        AdjustmentStream source = AdjustmentStreams.forAdjustment(sourceObservable, adjustment);
        AdjustmentApplier handler = new AdjustmentApplier(this, adjustment);
        // EmptyResult.INSTANCE is given as the fallback value for the stream that
        // AdjustmentApplier handles.
        ResultStream subscribed = new ContentSubscriber(source, handler).withFallback(EmptyResult.INSTANCE);
        Observable observable = new ObservableFromResult(subscribed);
        adjustment.toString();
        SessionFactory composite = this.composite;
        OptionalControllerConsumer consumer = new OptionalControllerConsumer(
            adjustment,
            callback
        );
        Objects.requireNonNull(composite, "composite is null");
        // The observer joins the composite before subscribing, so a dispose that races with this
        // call still cancels the subscription.
        TrackedObserver subscriber = new TrackedObserver(composite, consumer);
        composite.add(subscriber);
        observable.subscribe(subscriber);
    }

    @Override
    public final boolean isDisposed() {
        return true;
    }

    @Override
    public final void queryAvailability(EffectProcessor.Adjustment adjustment, AdjustmentConsumer2 consumer) {
        Preconditions2.checkParameterNotNull(adjustment, "adjustment");
        // A disposed composite answers false without touching the source stream.
        if (composite.disposed) {
            consumer.accept(Boolean.FALSE);
            return;
        }
        AdjustmentStream source = AdjustmentStreams.forAdjustment(sourceObservable, adjustment);
        AvailabilityFunction scheduler = AvailabilityFunction.INSTANCE;
        MappedStream query = new MappedStream(source, scheduler);
        // Starts from false, so the single result defaults to unavailable unless the mapped stream
        // reports otherwise.
        Boolean initial = Boolean.FALSE;
        ResultSource result = new ValueSubscriber(query, initial).toSingle();
        adjustment.toString();
        SubscriptionHelper.subscribe(
            result,
            composite,
            new ConsumerAdapter(consumer)
        );
    }

    @Override
    public final void requestAdjustment(EffectProcessor.Adjustment adjustment, Consumer callback) {
        Preconditions2.checkParameterNotNull(adjustment, "adjustment");
        Preconditions2.checkParameterNotNull(callback, "callback");
        if (composite.disposed) {
            callback.accept(Boolean.FALSE);
            return;
        }
        // A fresh lock per call, shared only with this request's mapper, so separate requests
        // never contend on it.
        Object lock = new Object();
        AdjustmentStream source = AdjustmentStreams.forAdjustment(sourceObservable, adjustment);
        LensAdjustmentMapper mapper = new LensAdjustmentMapper(this, lock, adjustment);
        // Falls back to false for this request's result stream.
        ResultStream subscribed = new ContentSubscriber(source, mapper).withFallback(
            Boolean.FALSE
        );
        Observable observable = new ObservableFromResult(subscribed);
        adjustment.toString();
        SessionFactory composite = this.composite;
        BooleanResultConsumer consumer = new BooleanResultConsumer(callback);
        Objects.requireNonNull(composite, "composite is null");
        TrackedObserver subscriber = new TrackedObserver(composite, consumer);
        composite.add(subscriber);
        observable.subscribe(subscriber);
    }

    @Override
    public final boolean hasMatchingRelay(LensRequest request) {
        // Returns true only when some inner map has a key equal to request.uri and the method is
        // GET; for example {a: {"u1": s}} with GET "u1" gives true, POST "u1" gives false, and
        // empty maps give false.
        Collection relays = this.appliedAdjustmentUriBoundBinaryRelays.values();
        Preconditions2.checkValueNotNull(relays, "appliedAdjustmentUriBoundBinaryRelays.values");
        if (!relays.isEmpty()) {
            Iterator relayIterator = relays.iterator();
            while (relayIterator.hasNext()) {
                Map uriToSubject = (Map) relayIterator.next();
                Preconditions2.checkValueNotNull(uriToSubject, "uriToSubject");
                if (!uriToSubject.isEmpty()) {
                    Iterator entryIterator = uriToSubject.entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        if (Preconditions2.areEqual((String) entry.getKey(), request.uri)
                            && Preconditions2.areEqual(request.method, "GET")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
