/*
 * Runs when a hedge timer fires. Under the retry lock it records the hedge request as active and
 * decides whether to schedule another hedge. That happens only when the snapshot still allows
 * hedging and any throttle holds more tokens than its threshold. Otherwise the snapshot is frozen
 * for hedging and the scheduled hedge slot is cleared. Outside the lock it either cancels the
 * request, when the hedge future was already cancelled, or schedules the next timer and drains the
 * request.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class HedgingTimerTask implements Runnable {
    public final HedgingState state;
    public final BufferSlot hedgeRequest;

    public HedgingTimerTask(HedgingState hedgingState, BufferSlot bufferSlot) {
        this.state = hedgingState;
        this.hedgeRequest = bufferSlot;
    }

    @Override
    public final void run() {
        CancellableFutureHolder cancellableFutureHolder = null;
        // Stays set only when the scheduled hedge was already cancelled.
        boolean unneeded = true;
        // The snapshot and scheduledHedging are read and written only under this lock. The
        // scheduler call and the drain run after it is released.
        synchronized (this.state.retryState.lock) {
            // A cancelled future holder means this hedge is no longer wanted. unneeded then stays
            // true and the request is cancelled below.
            if (!this.state.futureHolder.cancelled) {
                RetryState retryState = this.state.retryState;
                // The request joins the active hedges before the decision, so hasPotentialHedging
                // sees it counted.
                retryState.snapshot = retryState.snapshot.addActiveHedge(this.hedgeRequest);
                RetryState retryState2 = this.state.retryState;
                CancellableFutureHolder cancellableFutureHolder2 = null;
                boolean hedge = true;
                if (retryState2.hasPotentialHedging(retryState2.snapshot)) {
                    RetryThrottle retryThrottle = this.state.retryState.throttle;
                    // Example: with threshold 2 and tokenCount 2, 2 <= 2 blocks a new hedge. With
                    // 3 tokens the hedge goes ahead. A null throttle never blocks.
                    if (retryThrottle != null && retryThrottle.tokenCount.get() <= retryThrottle.threshold) {
                        hedge = false;
                    }
                } else {
                    hedge = false;
                }
                if (hedge) {
                    RetryState retryState5 = this.state.retryState;
                    // The new holder shares the retry lock and is published as scheduledHedging
                    // while the lock is still held. Its future is attached only after the lock is
                    // released.
                    cancellableFutureHolder2 = new CancellableFutureHolder(retryState5.lock);
                    retryState5.scheduledHedging = cancellableFutureHolder2;
                } else {
                    RetryState retryState6 = this.state.retryState;
                    RetrySnapshot retrySnapshot = retryState6.snapshot;
                    if (!retrySnapshot.hedgingFrozen) {
                        retrySnapshot = new RetrySnapshot(retrySnapshot.buffer, retrySnapshot.drainedSubstreams, retrySnapshot.activeHedges, retrySnapshot.winningSubstream, retrySnapshot.cancelled, retrySnapshot.passThrough, true, retrySnapshot.hedgingAttemptCount);
                    }
                    retryState6.snapshot = retrySnapshot;
                    this.state.retryState.scheduledHedging = null;
                }
                unneeded = false;
                cancellableFutureHolder = cancellableFutureHolder2;
            }
        }
        if (unneeded) {
            // The slot is started with a SlotRelease for this request before the cancel, so the
            // release is wired up even though this hedge never runs.
            this.hedgeRequest.pending.start(new SlotRelease(this.state.retryState, this.hedgeRequest));
            this.hedgeRequest.pending.cancel(PipelineStatus.CANCELLED.withDescription("Unneeded hedging"));
            return;
        }
        if (cancellableFutureHolder != null) {
            RetryState retryState7 = this.state.retryState;
            // The next timer fires after hedgingPolicy.hedgingDelayNanos and runs a HedgingState
            // bound to the new holder.
            cancellableFutureHolder.setFuture(retryState7.scheduler.schedule(new HedgingState(retryState7, cancellableFutureHolder), retryState7.hedgingPolicy.hedgingDelayNanos, TimeUnit.NANOSECONDS));
        }
        // Both branches that were not cancelled reach the drain, whether or not another hedge was
        // scheduled.
        this.state.retryState.drain(this.hedgeRequest);
    }
}
