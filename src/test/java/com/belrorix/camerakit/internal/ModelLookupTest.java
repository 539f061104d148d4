/*
 * Tests the single-value stream that lens lookups return, built either from an emitter callback or
 * from a callable. The recorder keeps what reaches the subscriber, so each test can check how many
 * values arrived, which error arrived and whether the subscription ended disposed. Between them
 * they cover a second value being ignored, a resource attached to the emitter being released, a
 * throwing source or callable turning into onError, and an emitter used after disposal.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The single-value streams the lens operations answer with. */
public class ModelLookupTest {

    /**
     * Keeps every value so a second emission would show; keeps the disposable so tests can dispose
     * it or check its state.
     */
    private static final class Recorder implements SingleObserver {
        final List<Object> values = new ArrayList<>();
        Throwable error;
        Disposable disposable;

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void onNext(Object value) {
            values.add(value);
        }

        @Override
        public void onError(Throwable error) {
            this.error = error;
        }
    }

    @Test
    public void emitterDeliversOneValueAndDisposesWhatItWaitedFor() {
        ActionDisposable[] work = new ActionDisposable[1];
        boolean[] released = new boolean[1];
        Recorder recorder = new Recorder();

        ModelLookup.create(emitter -> {
            work[0] = new ActionDisposable(() -> released[0] = true);
            // The action is attached to the emitter, so ending the stream must dispose it;
            // released[0] turns true only if that happens.
            DisposableHelper.set(emitter, work[0]);
            emitter.onNext("first");
            // Only the first value is taken; after it the stream is finished, so this second one
            // is dropped and must not reach the recorder.
            emitter.onNext("second");
        }).subscribe(recorder);

        assertEquals(List.of("first"), recorder.values);
        assertNull(recorder.error);
        assertTrue(released[0]);
        assertTrue(recorder.disposable.isDisposed());
    }

    @Test
    public void failingSourceAndCallableDeliverTheirError() {
        IllegalStateException boom = new IllegalStateException("boom");
        Recorder fromSource = new Recorder();
        Recorder fromCallable = new Recorder();

        // Both factories must catch what their body throws and pass it to onError, not let it
        // escape subscribe.
        ModelLookup.create(emitter -> {
            throw boom;
        }).subscribe(fromSource);
        ModelLookup.fromCallable(() -> {
            throw boom;
        }).subscribe(fromCallable);

        assertEquals(boom, fromSource.error);
        assertTrue(fromSource.values.isEmpty());
        assertEquals(boom, fromCallable.error);
        assertTrue(fromCallable.values.isEmpty());
    }

    @Test
    public void disposedSubscriberGetsNothing() {
        Recorder recorder = new Recorder();
        Emitter[] held = new Emitter[1];

        // The emitter is kept past subscribe so the test can push a value after the subscriber has
        // disposed.
        ModelLookup.create(emitter -> held[0] = emitter).subscribe(recorder);
        recorder.disposable.dispose();
        held[0].onNext("late");

        assertTrue(recorder.values.isEmpty());
        assertNull(recorder.error);
    }
}
