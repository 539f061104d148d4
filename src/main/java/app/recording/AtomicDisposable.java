/*
 * Holds a resource in an atomic reference and disposes it through StateChecks whenever dispose is
 * called.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.StateChecks;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable implements Disposable {
    public final AtomicReference resource = new AtomicReference();

    @Override
    public final void dispose() {
        StateChecks.dispose(this.resource);
    }
}
