/*
 * Tests create-once holders. CachingProvider must call its factory once even when eight threads
 * ask at the same moment. SafeLazy must run its initializer once and only when first read. A
 * CachingProvider over AppInfoProvider must build a single ClientInfo holding the exact instances
 * it was given.
 */
package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CachingProviderTest {

    @Test
    public void instanceIsCreatedOnceAndSharedAcrossThreads() throws Exception {
        AtomicInteger created = new AtomicInteger();
        // Each creation returns a new array holding its count, so a second creation shows up both
        // in created and as a different instance.
        CachingProvider provider = new CachingProvider(() -> new Object[] {created.incrementAndGet()});
        Object[] seen = new Object[8];
        // Every thread waits on this latch, so all eight call get together, and that is what puts
        // the race under test.
        CountDownLatch start = new CountDownLatch(1);
        Thread[] threads = new Thread[seen.length];
        for (int i = 0; i < threads.length; i++) {
            int index = i;
            threads[i] = new Thread(() -> {
                try {
                    start.await();
                } catch (InterruptedException e) {
                    // This restores the interrupt flag; the thread still goes on to call get.
                    Thread.currentThread().interrupt();
                }
                seen[index] = provider.get();
            });
            threads[i].start();
        }
        start.countDown();
        // join makes each thread's write to seen visible to the test thread before the checks.
        for (Thread thread : threads) {
            thread.join();
        }

        assertEquals(1, created.get());
        for (Object instance : seen) {
            assertSame(seen[0], instance);
        }
        // A later call from the test thread also returns the cached instance.
        assertSame(seen[0], provider.get());
    }

    @Test
    public void lazyValueRunsItsInitializerOnce() {
        AtomicInteger runs = new AtomicInteger();
        SafeLazy lazy = new SafeLazy(() -> "value " + runs.incrementAndGet());

        // It is false before the first getValue, so the initializer has not yet run.
        assertEquals(false, lazy.isInitialized());
        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.getValue());
        assertEquals(1, runs.get());
    }

    @Test
    public void sessionClientInfoIsBuiltOnceFromTheLibraryAndApplicationInfo() {
        LibraryInfo libraryInfo = new LibraryInfo();
        ApplicationInfo2 applicationInfo = new ApplicationInfo2("token", "app", "1.0", 1L, false,
                null, null, null, null, false, false, false, false, false, false);
        Provider3 provider = new CachingProvider(new AppInfoProvider(InstanceFactory.ofNullable(null),
                InstanceFactory.of(libraryInfo), InstanceFactory.of(applicationInfo)));

        ClientInfo clientInfo = (ClientInfo) provider.get();

        // The field named deviceId holds the LibraryInfo, and config holds the ApplicationInfo2;
        // each is the very instance given to its InstanceFactory.
        assertSame(libraryInfo, clientInfo.deviceId);
        assertSame(applicationInfo, clientInfo.config);
        assertSame(clientInfo, provider.get());
    }
}
