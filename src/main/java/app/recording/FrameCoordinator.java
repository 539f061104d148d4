/*
 * Tracks the last accepted frame timestamp and judges each new one against it and an optional
 * upper limit. Timestamps not newer than the last are marked duplicated yet still accepted; new
 * timestamps beyond the limit are dropped without updating state.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.DurationOverflowMessage;
import com.belrorix.camerakit.support.media.recording.internal.FrameAction;
import com.belrorix.camerakit.support.media.recording.internal.PipelineType;

public final class FrameCoordinator {
    public final long maxFrame;
    public long lastFrameTime;
    public final RecordingLogger stage;

    public FrameCoordinator(long maxDurationSeconds) {
        // A value of -1 turns the limit check off.
        this.maxFrame = maxDurationSeconds;

        PipelineScope scope = new PipelineScope(PipelineType.COMMON);
        // Each coordinator draws a distinct id from the shared counter for its logger key.
        int id = Subscription3.counter.incrementAndGet();
        SourceKey sk = new SourceKey(scope.type, id, null);
        sk.toString();
        this.stage = new RecordingLogger("FrameCoordinator", sk);

        // Starting at -1 means the first non-negative timestamp is never treated as a duplicate.
        this.lastFrameTime = -1L;
    }

    public final CoordinateResult onFrame(long newFrameTimestamp) {
        boolean duplicated = newFrameTimestamp <= this.lastFrameTime;

        // Duplicates skip the limit check; for example with limit 1000 and last 500, timestamp
        // 1200 is dropped while 400 is accepted as a duplicate.
        if (!duplicated && this.maxFrame != -1L && newFrameTimestamp > this.maxFrame) {
            new DurationOverflowMessage(newFrameTimestamp, this);
            return new CoordinateResult(FrameAction.DROP_FRAME, false, true, 2);
        }

        this.lastFrameTime = newFrameTimestamp;
        return new CoordinateResult(FrameAction.SUCCESS, duplicated, false, 4);
    }
}
