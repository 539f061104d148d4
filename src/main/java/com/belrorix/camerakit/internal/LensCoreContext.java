package com.belrorix.camerakit.internal;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The lens core's context, shared by its operations: the core thread that runs their work, the
 * engine manager whose handle is made on that thread, the schedulers, the disposables that live as
 * long as the core, and the disposed flag the operations read before each engine call.
 */
public final class LensCoreContext {
    public final QualifiedSchedulers session;
    public final LensCoreManager manager;
    public final SessionFactory disposables;
    public volatile boolean disposed;
    public final ThreadPoolExecutor executor;
    public volatile Thread thread;

    /** wrapperFactory makes the engine's core manager; it runs once, on the core thread. */
    public LensCoreContext(QualifiedSchedulers session, Supplier wrapperFactory) {
        this.session = session;
        this.disposables = new SessionFactory();
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), runnable -> {
            Thread coreThread = new Thread(runnable, "LensCore");
            coreThread.setDaemon(true);
            thread = coreThread;
            return coreThread;
        });
        this.executor.prestartCoreThread();
        this.manager = new LensCoreManager(() -> new LensCoreHandle(thread.getId(),
                (com.dalmenix.sdk.LSCoreManagerWrapper) wrapperFactory.get()));
    }

    /**
     * Runs the action on the core thread with the engine's core manager ("$this$post"), unless the
     * core is disposed by then; disposing the result before it runs drops it. A failure of the action
     * goes to the error reporter.
     */
    public Disposable post(Function12 action) {
        Future future = executor.submit(() -> {
            if (disposed) {
                return;
            }
            try {
                action.invoke(((LensCoreHandle) manager.handle.getValue()).wrapper);
            } catch (Throwable error) {
                ErrorReporter.report(error);
            }
        });
        return Disposable.fromRunnable(() -> future.cancel(false));
    }

    /** Disposes what lives as long as the core and stops its thread; operations then skip the engine. */
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        disposables.dispose();
        executor.shutdown();
    }
}
