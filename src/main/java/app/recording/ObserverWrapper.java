/*
 * Relays completion and errors straight to a downstream observer, but stores the upstream
 * disposable into a shared atomic reference instead of forwarding it, so whoever holds that
 * reference can reach upstream.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.StateChecks;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverWrapper implements Observer {
    public final AtomicReference upstream;
    public final Observer downstream;

    public ObserverWrapper(AtomicReference atomicReference, Observer observer) {
        this.upstream = atomicReference;
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Downstream's onSubscribe is not called from this class.
        StateChecks.replace(this.upstream, disposable);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable throwable) {
        this.downstream.onError(throwable);
    }
}
