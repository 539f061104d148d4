/*
 * Tests map and create on Observable with an observer that records values, the last error and a
 * completion count. The observer can dispose inside onSubscribe, which lets one test cancel before
 * the source emits anything. The tests check that a mapped value is followed by one completion,
 * that a throwing mapper ends the stream with its error and disposes upstream, and that nothing is
 * delivered once the subscription is disposed.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ObservableMapTest {

    /** Records what a stream hands it; disposes on subscribe when asked to. */
    private static final class RecordingObserver implements Observer {
        final List<Object> values = new ArrayList<>();
        /**
         * When set, the stream is cancelled during onSubscribe, before just() can emit anything.
         */
        final boolean disposeAtOnce;
        Disposable disposable;
        Throwable error;
        /**
         * A count, not a flag, so a duplicate onComplete would show up as 2.
         */
        int completions;

        RecordingObserver(boolean disposeAtOnce) {
            this.disposeAtOnce = disposeAtOnce;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
            if (disposeAtOnce) {
                disposable.dispose();
            }
        }

        @Override
        public void onNext(Object value) {
            values.add(value);
        }

        @Override
        public void onError(Throwable error) {
            this.error = error;
        }

        @Override
        public void onComplete() {
            completions++;
        }
    }

    @Test
    public void mappedValueIsDeliveredThenCompletion() {
        RecordingObserver observer = new RecordingObserver(false);

        // 20 goes through the mapper to 21, then the single-value source completes once.
        Observable.just(20).map(value -> (Integer) value + 1).subscribe(observer);

        assertEquals(List.of(21), observer.values);
        assertEquals(1, observer.completions);
        assertNull(observer.error);
    }

    @Test
    public void mapperFailureEndsTheStreamWithItsErrorAndDisposesTheSource() {
        RecordingObserver observer = new RecordingObserver(false);
        IllegalStateException failure = new IllegalStateException("bad value");

        // The mapper's exception must become the stream's error, with no value and no completion,
        // and the disposable handed to the observer must end up disposed.
        Observable.just("x").map(value -> {
            throw failure;
        }).subscribe(observer);

        assertSame(failure, observer.error);
        assertTrue(observer.values.isEmpty());
        assertEquals(0, observer.completions);
        assertTrue(observer.disposable.isDisposed());
    }

    @Test
    public void disposedSubscriptionGetsNothing() {
        RecordingObserver observer = new RecordingObserver(true);

        // The observer disposed in onSubscribe, so the mapped value and the completion must both
        // be dropped.
        Observable.just("x").map(value -> value + "!").subscribe(observer);

        assertTrue(observer.values.isEmpty());
        assertEquals(0, observer.completions);
        assertNull(observer.error);
    }

    @Test
    public void createdStreamStopsDeliveringOnceDisposed() {
        RecordingObserver observer = new RecordingObserver(false);

        Observable.create(emitter -> {
            emitter.onNext("a");
            // After dispose, the emitter must ignore the later "b" and onComplete; only "a" was
            // delivered.
            emitter.dispose();
            emitter.onNext("b");
            emitter.onComplete();
        }).subscribe(observer);

        assertEquals(List.of("a"), observer.values);
        assertEquals(0, observer.completions);
        assertTrue(observer.disposable.isDisposed());
    }
}
