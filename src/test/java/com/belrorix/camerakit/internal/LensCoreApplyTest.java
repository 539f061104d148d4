/*
 * Applies a lens through a DefaultLensCore built on an LSCoreManagerWrapper engine and a loader
 * that always returns one fixed LensResource, then removes the lens by id. After each step it
 * checks four things together: the engine's applied effect ids, the core's appliedLensIds, its
 * filterStore and its filterState.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.dalmenix.sdk.LSCoreManagerWrapper;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * The lens core applies a lens from its opened content on the core thread and keeps what it holds for
 * the lens; removing the lens by id takes it off the engine and frees what the core held.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LensCoreApplyTest {

    /**
     * Blocks up to five seconds for the lookup's single outcome. An error is returned as the
     * value, so comparing it with UnitValue fails with the error shown instead of hanging.
     */
    private static Object await(ModelLookup lookup) throws InterruptedException {
        // Capacity one matches the single outcome expected; add throws IllegalStateException if a
        // second one arrives.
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
    public void appliesALensThroughTheCoreAndRemovesItById() throws Exception {
        LSCoreManagerWrapper engine = new LSCoreManagerWrapper(null, null);
        LensCoreContext context = new LensCoreContext(null, () -> engine);
        LensResource content = new LensResource("/lenses/lens-1", true);
        // The loader ignores the uri it is given and returns the same content each time, so the
        // filterStore check can compare against that instance.
        DefaultLensCore core = new DefaultLensCore(context, uri -> ModelLookup.just(content), 7,
                new QualifiedSchedulers() { });
        // lens-1 is the key that the later assertions look up in the engine, appliedLensIds and
        // filterStore.
        ModelState request = new ModelState(new ValidLensId("lens-1"), new ContentUri("lenses", "lens-1"), false,
                LensVisibility.PUBLIC, AccessRestriction.UNRESTRICTED, false, ApplyMode.ASYNC, null, null,
                FilterRenderInfo.DEFAULT, null, false);

        // Applying goes through the background scheduler's subscribe and resolves to UnitValue
        // once the engine holds the lens.
        assertEquals(UnitValue.INSTANCE, await(core.getBackgroundScheduler().subscribe(request, () -> null, r -> r)));
        assertEquals(Collections.singletonList("lens-1"), engine.getAppliedEffectIds());
        assertEquals(Collections.singleton("lens-1"), core.appliedLensIds);
        // filterStore maps the lens id to the set of resources opened for it, here just the one
        // content instance.
        assertEquals(Collections.singleton(content), core.filterStore.get("lens-1"));
        assertTrue(core.filterState.getValue() instanceof FilterInitiatedEvent);

        // Removal goes through the main scheduler with only the lens id; afterwards every store is
        // empty and filterState falls back to NoFilterState.
        assertEquals(UnitValue.INSTANCE, await(core.getMainScheduler().subscribe(new ValidLensId("lens-1"), () -> null, r -> r)));
        assertEquals(Collections.emptyList(), engine.getAppliedEffectIds());
        assertTrue(core.appliedLensIds.isEmpty());
        assertEquals(null, core.filterStore.get("lens-1"));
        assertEquals(NoFilterState.INSTANCE, core.filterState.getValue());
        context.dispose();
    }
}
