/*
 * Drives AudioMuteOperation against an LSCoreManagerWrapper engine. A mute request through
 * subscribe reaches the engine and reports completion to its callback. A direct apply from the
 * test thread is refused with IllegalStateException. Once the context is disposed, both paths
 * return UnitValue without touching the engine.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import com.dalmenix.sdk.LSCoreManagerWrapper;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** A lens core operation drives the engine on the core's own thread only, and no more once the core is disposed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LensCoreOperationTest {

    /**
     * Waits up to five seconds for one outcome and returns an error as the value, so a failure
     * shows up in the assertion instead of a hang.
     */
    private static Object await(ModelLookup lookup) throws InterruptedException {
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(1);
        lookup.subscribe(new SingleObserver() {
            @Override
            public void onError(Throwable error) {
                results.add(error);
            }

            @Override
            public void onSubscribe(Disposable subscription) {
            }

            @Override
            public void onNext(Object next) {
                results.add(next);
            }
        });
        Object result = results.poll(5, TimeUnit.SECONDS);
        assertTrue("no result", result != null);
        return result;
    }

    @Test
    public void muteRunsOnTheCoreThreadAndStopsOnceDisposed() throws Exception {
        LSCoreManagerWrapper engine = new LSCoreManagerWrapper(null, null);
        LensCoreContext core = new LensCoreContext(null, () -> engine);
        AudioMuteOperation mute = new AudioMuteOperation(core);
        // Receives the value passed to the completion callback, which is checked apart from the
        // subscription's own result.
        BlockingQueue<Object> finished = new ArrayBlockingQueue<>(1);

        // true asks for muting, as the areAllSoundsMuted check below confirms.
        Object result = await(mute.subscribe(new BooleanHolder2(true) { }, () -> null, finished::add));
        assertEquals(UnitValue.INSTANCE, result);
        assertEquals(UnitValue.INSTANCE, finished.poll(5, TimeUnit.SECONDS));
        assertTrue(engine.areAllSoundsMuted());

        try {
            // apply is called on the test thread, not the core thread, and must throw before
            // touching the engine, so the engine stays muted.
            mute.apply(new BooleanHolder2(false) { });
            fail("the engine was driven off the core thread");
        } catch (IllegalStateException expected) {
            assertTrue(engine.areAllSoundsMuted());
        }

        core.dispose();
        // After dispose, subscribe with false still returns UnitValue, but the request never
        // reaches the engine.
        assertEquals(UnitValue.INSTANCE, await(mute.subscribe(new BooleanHolder2(false) { }, () -> null, finished::add)));
        assertEquals(UnitValue.INSTANCE, mute.apply(new BooleanHolder2(false) { }));
        // The engine is still muted, so neither unmute request made after dispose reached it.
        assertTrue(engine.areAllSoundsMuted());
    }
}
