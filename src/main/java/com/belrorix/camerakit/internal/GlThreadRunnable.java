/*
 * Runs a GL client on the calling thread: it prepares a Looper, creates an EGL context, has the
 * client factory build a client from that context and a poster bound to this thread's handler,
 * then blocks in Looper.loop until dispose quits the looper. Afterwards it sleeps a fixed timeout,
 * runs any late runnables, disposes the client and releases the context. The looper is shared with
 * dispose under the instance lock, and failures inside the main try go to the error handler
 * instead of being thrown.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * {@link GlThreadRunnable} invokes an eglClient on the current thread with an EGL context and its own looper.
 * Late runnables are run after the looper quits and before the EGL context is closed.
 */
public final class GlThreadRunnable implements Runnable, Disposable {

    /**
     * Checked both before and inside the lock in run, so a dispose that races startup stops the
     * looper being prepared.
     */
    public final SimpleDisposable disposable;
    public final FailureMappingConsumer errorHandler;
    /**
     * The post-loop sleep is timeUnit.toMillis(100), which is 100 ms here.
     */
    public final long timeoutMillis;
    public final TimeUnit timeUnit;
    public final EglContextFactory contextFactory;
    public final LensCoreLoader clientFactory;

    /**
     * Guarded by this: run publishes the thread's looper under the lock, and dispose quits and
     * clears it.
     */
    public Looper looper;

    /**
     * Create instance of a GlThreadRunnable.
     *
     * @param errorHandler common errors sink
     * @param clientFactory creates the GL client that is run on this thread with the EGL context
     */
    public GlThreadRunnable(FailureMappingConsumer errorHandler, LensCoreLoader clientFactory) {
        SimpleDisposable disposable = Disposable.empty();
        TimeUnit queueQuitTimeUnit = TimeUnit.MILLISECONDS;
        EglContextFactory contextFactory = EglContextFactory.DEFAULT;
        Preconditions2.checkNotNullParameter(errorHandler, "errorHandler");
        Preconditions2.checkNotNullParameter(queueQuitTimeUnit, "queueQuitTimeoutTimeUnit");
        this.disposable = disposable;
        this.errorHandler = errorHandler;
        this.timeoutMillis = 100L;
        this.timeUnit = queueQuitTimeUnit;
        this.contextFactory = contextFactory;
        this.clientFactory = clientFactory;
    }

    @Override
    public final void dispose() {
        LensLibraryLog.logger.debug("GlRunnable", "dispose");
        // Marked disposed before locking, so a run not yet inside its lock returns without
        // preparing a looper.
        disposable.dispose();
        synchronized (this) {
            if (looper != null) {
                // quitSafely lets messages already due be handled before Looper.loop returns.
                looper.quitSafely();
            }
            looper = null;
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposable.isDisposed();
    }

    @Override
    public final void run() {
        if (disposable.isDisposed()) {
            LensLibraryLog.logger.debug("GlRunnable", "Disposed before running");
            return;
        }
        LensLibraryLog.logger.debug("GlRunnable", "starting");
        Handler handler;
        synchronized (this) {
            if (disposable.isDisposed()) {
                LensLibraryLog.logger.debug("GlRunnable", "Disposed before running");
                return;
            }
            // Looper.prepare throws if the thread already has a looper, and this happens outside
            // the try below.
            Looper.prepare();
            looper = Looper.myLooper();
            Preconditions2.checkNotNull(looper);
            handler = new Handler(looper);
        }
        // Placeholder so the finally block can dispose even when client creation failed.
        Disposable client = EmptyQueueDisposable.INSTANCE;
        Preconditions2.checkNotNullExpressionValue(client, "disposed()");
        EglContext egl14ContextWrapper = null;
        try {
            try {
                // EglException is thrown undeclared by the call below
                if (false) {
                    throw (EglException) null;
                }
                egl14ContextWrapper = (EglContext) contextFactory.create();
            } catch (EglException e) {
                throw new EglException("Failed to create a valid OpenGL ES 3.0 context", e);
            }
            // Handed to the poster, which may add to it; copy-on-write keeps the later iteration
            // consistent.
            CopyOnWriteArrayList<Runnable> lateRunnables = new CopyOnWriteArrayList<>();
            client = (Disposable) clientFactory.load(egl14ContextWrapper, new MainThreadPoster(this, handler, lateRunnables));
            LensLibraryLog.logger.debug("GlRunnable", "eglClient invoked");
            Looper.loop();
            // Wait for the queue quit timeout before running late runnables
            SystemClock.sleep(timeUnit.toMillis(timeoutMillis));
            // Run in insertion order while the EGL context is still open; one that throws skips
            // the rest and goes to the error handler.
            for (Runnable lateRunnable : lateRunnables) {
                LensLibraryLog.logger.debug("GlRunnable", "Running late runnable: " + lateRunnable);
                lateRunnable.run();
            }
        } catch (EglException e) {
            LensLibraryLog.logger.error("GlRunnable", "Graphics failure while running eglClient, going to stop", e);
            errorHandler.accept(e);
        } catch (Exception e) {
            LensLibraryLog.logger.error("GlRunnable", "Failure while running eglClient, going to stop", e);
            errorHandler.accept(e);
        } catch (Error e) {
            LensLibraryLog.logger.error("GlRunnable", "Unexpected failure while running eglClient, going to stop", e);
            errorHandler.accept(e);
        } finally {
            LensLibraryLog.logger.debug("GlRunnable", "stopping");
            // The client is disposed before its EGL context is released and closed.
            client.dispose();
            if (egl14ContextWrapper != null) {
                try {
                    // EglException is thrown undeclared by the calls below
                    if (false) {
                        throw (EglException) null;
                    }
                    EglHelper.release(((Egl14ContextWrapper) egl14ContextWrapper).handle);
                    ((Egl14ContextWrapper) egl14ContextWrapper).close();
                } catch (EglException e) {
                    LensLibraryLog.logger.error("GlRunnable", "Failure while closing egl14ContextWrapper", e);
                    errorHandler.accept(e);
                }
            }
        }
    }
}
