/*
 * Tests the layout-change stream of an Android view under Robolectric, where the test body runs on
 * the main thread. Work that must happen elsewhere goes through inBackground, which runs it on a
 * named worker thread and waits for it to finish. Disposal may come from any thread; the listener
 * is detached later on the main thread, and nothing is forwarded in between. Subscribing off the
 * main thread fails through onError and attaches no listener.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import static org.robolectric.Shadows.shadowOf;

/** Layout changes of a view as a stream: subscribed on the main thread only, detached there once. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application.class)
public class ViewLayoutObservableTest {

    /**
     * Keeps each value and the disposable so tests can count deliveries and dispose from another
     * thread.
     */
    private static final class Recorder implements Observer {
        final List<Object> values = new ArrayList<>();
        Disposable disposable;
        Throwable error;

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

        @Override
        public void onComplete() {
        }
    }

    private static void inBackground(Runnable work) throws InterruptedException {
        // The thread name appears in the main-thread error message checked below.
        Thread thread = new Thread(work, "lens-worker");
        thread.start();
        thread.join(5_000);
        // The thread must have finished within the bound, so everything after this line sees its
        // effects.
        assertFalse(thread.isAlive());
    }

    @Test
    public void disposingOffTheMainThreadDetachesOnTheMainThreadOnce() throws InterruptedException {
        View view = new View(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        // Subscribed on the test's main thread, so the stream starts listening straight away.
        new ViewLayoutObservable(view).subscribe(recorder);

        view.layout(0, 0, 10, 10);
        assertEquals(1, recorder.values.size());

        inBackground(() -> {
            recorder.disposable.dispose();
            // The second dispose must do nothing more than the first.
            recorder.disposable.dispose();
        });
        assertTrue(recorder.disposable.isDisposed());
        // Disposed: nothing more is forwarded even before the main thread detaches the listener.
        view.layout(0, 0, 20, 20);
        assertEquals(1, recorder.values.size());

        // Running the looper carries out the detach posted by dispose; after it, layout changes
        // still produce no value.
        shadowOf(Looper.getMainLooper()).idle();
        view.layout(0, 0, 30, 30);
        assertEquals(1, recorder.values.size());
        assertNull(recorder.error);
    }

    @Test
    public void subscribingOffTheMainThreadFailsWithoutListening() throws InterruptedException {
        View view = new View(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();

        // Subscribing on the worker must fail through onError and attach no listener, so the
        // layout below yields no value.
        inBackground(() -> new ViewLayoutObservable(view).subscribe(recorder));
        view.layout(0, 0, 10, 10);

        assertTrue(recorder.error instanceof IllegalStateException);
        assertEquals("Expected to be called on the main thread but was lens-worker", recorder.error.getMessage());
        assertTrue(recorder.values.isEmpty());
    }
}
