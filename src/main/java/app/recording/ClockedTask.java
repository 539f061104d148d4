/*
 * Wraps each incoming observer in a ClockedObserver carrying the default clock, then subscribes
 * that wrapper upstream.
 */
package app.recording;

import com.belrorix.camerakit.internal.Clock;
import com.belrorix.camerakit.internal.Clock2;

public final class ClockedTask extends MediaTask {
    public final Clock clock;

    public ClockedTask(StreamSource scheduler) {
        super(scheduler);
        this.clock = Clock2.DEFAULT;
    }

    @Override
    public final void subscribe(StreamObserver observer) {
        ClockedObserver wrapper = new ClockedObserver(observer, this.clock);
        ((ObservableStream) scheduler).observe(wrapper);
    }
}
