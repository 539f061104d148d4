package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.RunnableDisposable;

/**
 * Disposable that represents a disposable resource.
 */
public interface Disposable {
    /**
     * Returns a new instance on every call.
     */
    static RunnableDisposable empty() {
        Provider emptyRunnable = Providers.EMPTY_RUNNABLE;
        return new RunnableDisposable(emptyRunnable);
    }

    /**
     * Disposes the resource.
     */
    void dispose();
}
