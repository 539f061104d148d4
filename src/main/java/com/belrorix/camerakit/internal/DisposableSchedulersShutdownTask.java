/*
 * Runnable that shuts down the provider's five lazily created executors: user interactive, cpu,
 * single thread, io and network. Each pool is checked with isInitialized first, so a pool never
 * used is not created just to be shut down, and each shutdown is logged. Shutdown lets already
 * queued tasks finish but rejects new ones; it does not wait for them.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A task to be executed to shutdown all schedulers if they are initialized.
 */
public final class DisposableSchedulersShutdownTask implements Runnable {

    public final DisposableSchedulersProvider provider;

    public DisposableSchedulersShutdownTask(DisposableSchedulersProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        DisposableSchedulersProvider provider = this.provider;
        // A null provider fails here, before any pool is touched.
        Preconditions2.checkNotNullParameter(provider, "this$0");
        SafeLazy lazyPool = provider.userInteractivePool;
        if (lazyPool.isInitialized()) {
            SharedState.lock.debug("DisposableSchedulersProvider", "Shutting user interactive executor pool down");
            ((ScheduledThreadPoolExecutor) lazyPool.getValue()).shutdown();
        }
        SafeLazy pool = provider.cpuPool;
        if (pool.isInitialized()) {
            SharedState.lock.debug("DisposableSchedulersProvider", "Shutting cpu pool executor down");
            ((ScheduledThreadPoolExecutor) pool.getValue()).shutdown();
        }
        pool = provider.singleThreadPool;
        if (pool.isInitialized()) {
            SharedState.lock.debug("DisposableSchedulersProvider", "Shutting single thread executor down");
            ((ScheduledThreadPoolExecutor) pool.getValue()).shutdown();
        }
        pool = provider.ioPool;
        if (pool.isInitialized()) {
            SharedState.lock.debug("DisposableSchedulersProvider", "Shutting io thread executor pool down");
            ((ScheduledThreadPoolExecutor) pool.getValue()).shutdown();
        }
        pool = provider.networkPool;
        if (pool.isInitialized()) {
            // The network pool is cast to plain ThreadPoolExecutor, unlike the four scheduled
            // pools above.
            SharedState.lock.debug("DisposableSchedulersProvider", "Shutting network executor pool down");
            ((ThreadPoolExecutor) pool.getValue()).shutdown();
        }
        // Logged whether or not any pool existed.
        SharedState.lock.debug("DisposableSchedulersProvider", "All active executors have been shutdown");
    }
}
