/*
 * Tests small lens internals one fault at a time: each test triggers a failure or a round trip and
 * checks the visible outcome. The lock tests check that no write lock is still held once a step
 * throws. The observeOn test swaps the global error handler and restores it, so it can tell
 * whether a failed poll went downstream or to that handler. The rest check value round trips,
 * placeholder order, and that equals and hashCode agree when a nullable field is null.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import org.junit.Test;

/** Small lens internals: the write-lock steps, observeOn's fused poll, the boolean adapter, the lenient formatter,
 * processor configs, face results and lens events. */
public class LensInternalsFaultsTest {

    @Test
    public void failingStartReleasesTheWriteLock() {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        // The task gets only the write lock, not the whole lock, so the isWriteLocked check below
        // shows whether the throwing start left it held.
        WriteLockedTask start = new WriteLockedTask(lock.writeLock(), () -> {
            throw new IllegalStateException("start");
        });
        assertThrows(IllegalStateException.class, start::get);
        assertFalse(lock.isWriteLocked());
    }

    @Test
    public void failingFinishStillReleasesTheWriteLock() {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        // The test thread takes the lock before building the callback, so the assertion below can
        // only pass if invoke releases it even though the callback throws.
        lock.writeLock().lock();
        UnlockingCallback finish = new UnlockingCallback(value -> {
            throw new IllegalStateException("finish");
        }, lock.writeLock());
        assertThrows(IllegalStateException.class, () -> finish.invoke("done"));
        assertFalse(lock.isWriteLocked());
    }

    @Test
    public void observeOnSendsAFailedPollOnlyDownstream() {
        List<Object> reported = new ArrayList<>();
        List<Object> received = new ArrayList<>();
        IllegalStateException failure = new IllegalStateException("poll");
        // The handler is a static field shared by every test, so the old one is kept here and put
        // back in the finally block.
        Consumer3 previous = ErrorReporter.errorHandler;
        ErrorReporter.errorHandler = reported::add;
        try {
            // Errors go to the received list, so a failure that reaches the observer can be told
            // apart from one sent to the global handler.
            ObserveOnSubscriber subscriber = new ObserveOnSubscriber(new LambdaDisposableObserver(value -> { }, received::add, () -> { }),
                    ImmediateScheduler.INSTANCE.createWorker(), 16);
            // The immediate scheduler runs the worker on the calling thread, so the poll, its
            // failure and the delivery all happen inside this onSubscribe call.
            subscriber.onSubscribe(new UnsupportedOfferCounter() {
                public int requestFusion(int mode) { return 1; }
                public Object poll() { throw failure; }
                public boolean isEmpty() { return false; }
                public void clear() { }
                public void dispose() { }
                public boolean isDisposed() { return false; }
            });
        } finally {
            ErrorReporter.errorHandler = previous;
        }
        // The poll's exception must reach the observer's error callback as the same object, and
        // must not also go to the global handler.
        assertEquals(List.of(failure), received);
        assertTrue(reported.isEmpty());
    }

    @Test
    public void booleanAdapterReadsBackWhatItWrites() throws Exception {
        BooleanTypeAdapter adapter = new BooleanTypeAdapter();
        assertEquals(Boolean.TRUE, adapter.fromJson(adapter.toJson(Boolean.TRUE)));
        // A null written by toJson must read back as null, not as false.
        assertNull(adapter.fromJson(adapter.toJson(null)));
    }

    @Test
    public void formatterFillsPlaceholdersInOrder() {
        // Each %s takes the next argument in order: the first gets "a-bin", the second "-bin".
        assertEquals("ASCII header is named a-bin.  Only binary headers may end with -bin",
                LenientFormatter.format("ASCII header is named %s.  Only binary headers may end with %s", "a-bin", "-bin"));
    }

    @Test
    public void newConfigLeavesTheDefaultUntouched() {
        // newInstance returns a separate message, so the setters below must change only it; the
        // default instance must keep its unset tag and a core count of 0.
        ProcessorConfig config = ProcessorConfig.newInstance();
        ProcessorConfig.setTag(config, "lens");
        ProcessorConfig.setCoresCount(config, 4);

        assertEquals("lens", config.getTag());
        assertEquals("", ProcessorConfig.getDefaultInstance().getTag());
        assertEquals(0, ProcessorConfig.getDefaultInstance().getCoresCount());
    }

    @Test
    public void faceResultWithoutUriHashesLikeItsEqual() {
        // Both results have a null uri, so equals and hashCode must treat the null field the same
        // way for the two to match.
        WithFace first = new WithFace(null, 10, 20, ScreenRotation.NORMAL, Collections.emptyList());
        WithFace second = new WithFace(null, 10, 20, ScreenRotation.NORMAL, Collections.emptyList());
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
    }

    @Test
    public void lensEventWithoutTagHashesLikeItsEqual() {
        // The tag is null in both events; equal objects must still give equal hash codes.
        WithLens first = new WithLens(new ValidLensId("lens"), false, null, 0);
        WithLens second = new WithLens(new ValidLensId("lens"), false, null, 0);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
    }
}
