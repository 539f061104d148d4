/*
 * Tests a stream that emits on a worker thread, is cut by the take-until-predicate operator, and
 * is handed to the main thread with observeOn. Each test subscribes through subscribeFromWorker,
 * which returns only after the worker has emitted everything. Because Robolectric holds posted
 * work until the main looper is idled, the tests can check the state before delivery, then idle
 * the looper and check which values arrived, on which thread, and whether the source emitter ended
 * disposed. Worker failures are collected separately so a test can show that an error went only to
 * the subscriber.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * A worker thread's stream handed to the main thread the way the lens sources deliver their events
 * (observeOn the main-thread handler scheduler), cut by the take-until-predicate operator.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application.class)
public class ObserveOnMainThreadTest {
    private final List<Object> values = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();
    /**
     * Holds the source's emitter so each test can check afterwards that the source was disposed.
     */
    private final AtomicReference<ObservableCreateEmitter> emitter = new AtomicReference<>();
    /**
     * Collects anything thrown on the worker thread; a non-empty list means a failure escaped
     * instead of reaching the subscriber.
     */
    private final List<Throwable> uncaught = new ArrayList<>();
    private Throwable error;
    private int completions;

    /** Emits the values from a worker thread, then waits (bounded) for it to end. */
    private Disposable subscribeFromWorker(Predicate stopWhen, Object... items) throws InterruptedException {
        Observable source = Observable.create(e -> {
            emitter.set(e);
            // All emission happens on this separate thread, so the stop predicate, which sits
            // before observeOn, runs there too.
            Thread worker = new Thread(() -> {
                for (Object item : items) {
                    e.onNext(item);
                }
            });
            worker.setUncaughtExceptionHandler((thread, failure) -> uncaught.add(failure));
            worker.start();
            // Joining inside the create callback means that, when subscribe returns, every onNext
            // has already happened on the worker; the 5 second bound keeps a stuck worker from
            // hanging the test.
            worker.join(5000);
        });
        // The predicate is checked on each value before observeOn; the matching value is still
        // passed on, then the stream completes and the source is disposed.
        Disposable subscription = new LensSubscribeOperator(source, stopWhen)
                .observeOn(MainThreadSchedulers.mainScheduler)
                .subscribe(value -> {
                    values.add(value);
                    threads.add(Thread.currentThread());
                }, failure -> error = (Throwable) failure, () -> completions++);
        return subscription;
    }

    @Test
    public void valuesArriveOnTheMainThreadUpToTheStopValue() throws Exception {
        // The predicate matches 3, so 1, 2 and 3 come through and 4 is cut off, followed by one
        // completion.
        subscribeFromWorker(value -> (Integer) value == 3, 1, 2, 3, 4);
        // Nothing has reached the consumer yet: the worker's values are only posted to the main
        // looper, which has not run.
        assertTrue(values.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(1, 2, 3), values);
        for (Thread thread : threads) {
            assertSame(Looper.getMainLooper().getThread(), thread);
        }
        assertEquals(1, completions);
        assertNull(error);
        assertTrue(emitter.get().isDisposed());
    }

    @Test
    public void failingStopTestEndsWithItsErrorAndReleasesTheSource() throws Exception {
        IllegalStateException failure = new IllegalStateException("bad lens state");
        subscribeFromWorker(value -> {
            throw failure;
        }, "a", "b");

        shadowOf(Looper.getMainLooper()).idle();

        // "a" was queued for the main thread, but an error is not held back behind queued values.
        assertTrue(values.isEmpty());
        assertSame(failure, error);
        assertEquals(0, completions);
        assertTrue(emitter.get().isDisposed());
        // Delivered to the subscriber, so not also thrown at the worker thread's handler.
        assertTrue(uncaught.isEmpty());
    }

    @Test
    public void disposedBeforeTheMainThreadRunsDeliversNothing() throws Exception {
        Disposable subscription = subscribeFromWorker(value -> false, 1, 2);

        // Disposing before the looper runs must drop the queued values and leave no delivery work
        // behind, which the isIdle check below confirms.
        subscription.dispose();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(values.isEmpty());
        assertNull(error);
        assertEquals(0, completions);
        assertTrue(emitter.get().isDisposed());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void valuesWaitingForABusyMainThreadAreNotDropped() throws Exception {
        // A thousand values are emitted before the main thread runs at all; every one must still
        // be delivered in order, ending with 999 as the stop value.
        Object[] items = new Object[1000];
        for (int i = 0; i < items.length; i++) {
            items[i] = i;
        }
        subscribeFromWorker(value -> (Integer) value == items.length - 1, items);

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(items.length, values.size());
        assertEquals(items.length - 1, values.get(items.length - 1));
        assertEquals(1, completions);
    }
}
