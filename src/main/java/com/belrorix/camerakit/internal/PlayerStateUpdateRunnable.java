/*
 * Applies one ByteStats update to a Defaults4 target, merging updates until the last pending one
 * arrives. Each run subtracts the update's count and records any pending position or speed. Only
 * when pendingCount reaches zero does it copy per-item timelines into target.items, work out
 * whether the position changed, and call target.updateState once with the merged values.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;
import java.util.List;

public final class PlayerStateUpdateRunnable implements Runnable {
    public final Defaults4 target;
    public final ByteStats update;

    public PlayerStateUpdateRunnable(Defaults4 target, ByteStats update) {
        this.target = target;
        this.update = update;
    }

    @Override
    public final void run() {
        Defaults4 target = this.target;
        ByteStats update = this.update;
        // For example, pendingCount 3 and update.count 2 leave 1, so the state is held until a
        // later update brings it to 0.
        target.pendingCount -= update.count;
        if (update.flagD) {
            target.pendingPosition = update.countE;
            target.hasPendingPosition = true;
        }
        if (update.flagF) {
            target.pendingSpeed = update.countG;
        }
        if (target.pendingCount == 0) {
            Timeline timeline = update.sink.source;
            // Going from a non-empty to an empty timeline resets the current window to -1 and the
            // position to 0.
            if (!target.state.source.isEmpty() && timeline.isEmpty()) {
                target.currentWindow = -1;
                target.currentPosition = 0;
            }
            if (!timeline.isEmpty()) {
                List timelines = Arrays.asList(((ArrayTimeline) timeline).timelines);
                // The timeline must hold exactly one sub-timeline per item; any other count is
                // rejected with IllegalStateException.
                if (timelines.size() != target.items.size()) {
                    throw new IllegalStateException();
                }
                for (int i = 0; i < timelines.size(); i++) {
                    ((PeriodHolder) target.items.get(i)).timeline = (Timeline) timelines.get(i);
                }
            }
            // Passed unchanged to updateState unless a changed position is computed below.
            long positionUs = -9223372036854775807L;
            boolean positionChanged = false;
            if (target.hasPendingPosition) {
                boolean equals = true;
                // equals ends false only when both the period target and the position match the
                // current state, so it really means the position changed.
                if (update.sink.target.equals(target.state.target)) {
                    if (update.sink.positionUs == target.state.playbackPositionUs) {
                        equals = false;
                    }
                }

                if (equals) {
                    // For an empty timeline or an ad the requested position is used as-is;
                    // otherwise the period's positionInWindowUs is added, e.g. 500 plus 1,000
                    // gives 1,500.
                    if (timeline.isEmpty() || update.sink.target.isAd()) {
                        positionUs = update.sink.positionUs;
                    } else {
                        long requestedPositionUs = update.sink.positionUs;
                        timeline.getPeriod(update.sink.target.uid, target.period);
                        positionUs = requestedPositionUs + target.period.positionInWindowUs;
                    }
                }
                positionChanged = equals;
            }
            // Cleared even when no change was found, so a consumed pending position is not reused
            // by the next batch.
            target.hasPendingPosition = false;
            target.updateState(update.sink, 1, target.pendingSpeed, false, positionChanged, target.pendingPosition, positionUs, -1);
        }
    }
}
