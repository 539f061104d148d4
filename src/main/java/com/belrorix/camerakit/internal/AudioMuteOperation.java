/*
 * Mutes or unmutes all sounds of the core manager as an operation, timing each run for any
 * registered statistics listeners. apply and applyVolume do the work directly on the calling
 * thread, which must be the thread recorded in the handle; subscribe instead defers it to an
 * AudioMuteSubscribeTask, and timeout hands the same listener list to OperationTimings. The
 * returned value is UnitValue.INSTANCE whether or not the context was disposed.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class AudioMuteOperation implements FilterApplicator {
    public final LensCoreContext host;
    public final QualifiedSchedulers handler;
    /**
     * Statistics listeners shared with OperationTimings; being copy-on-write, the loop in
     * applyVolume iterates a snapshot while others add or remove.
     */
    public final CopyOnWriteArrayList listeners;
    public final Clock2 timeSource;

    @Override
    public final Object apply(Object operand) {
        return applyVolume(operand);
    }

    public final Object applyVolume(Object operand) {
        LensCoreContext host = this.host;
        UnitValue result = UnitValue.INSTANCE;
        boolean hasListeners = !this.listeners.isEmpty();
        // The clock is read only when someone listens; otherwise startTime stays 0 and no elapsed
        // time is taken.
        long startTime = hasListeners ? this.timeSource.now(TimeUnit.MILLISECONDS) : 0L;
        boolean disposed = host.disposed;
        LensCoreManager manager = host.manager;
        UnitValue applied;
        if (!disposed) {
            LensCoreHandle handle = (LensCoreHandle) manager.handle.getValue();
            // Native calls must come from the thread recorded in the handle; any other thread
            // fails here, before attach, and no timing sample is recorded.
            if (handle.threadId != Thread.currentThread().getId()) {
                throw new IllegalStateException(
                        StringBuilders.appendAndBuild(StringBuilders.startWith("Called on a thread with id ["), handle.threadId, ']'));
            }
            LSCoreManagerWrapper wrapper = handle.wrapper;
            LensCoreManager.attach(manager, wrapper);
            BooleanHolder2 mute = (BooleanHolder2) operand;
            LensLibraryLog.logger.log("DefaultAudioPlayer", "Adjusting audio playback volume by [" + mute + "]");
            // The second argument is always false here; only mute.enabled comes from the operand,
            // which must be a BooleanHolder2 or the cast fails.
            wrapper.setAllSoundsMuted(mute.enabled, false);
            applied = result;
        } else {
            // A disposed context skips the native call; null leaves result at UnitValue.INSTANCE
            // below.
            applied = null;
        }

        if (applied != null) {
            result = applied;
        }

        if (hasListeners) {
            // Samples are in milliseconds and are added even for a disposed context, e.g. start
            // 1000 and end 1003 gives 3 to every listener.
            long elapsed = this.timeSource.now(TimeUnit.MILLISECONDS) - startTime;
            for (RunningStatistics listener : (CopyOnWriteArrayList<RunningStatistics>) this.listeners) {
                listener.addSample(elapsed);
            }
        }

        return result;
    }

    @Override
    public final Observable timeout(long duration, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return new OperationTimings(this.listeners, duration, timeUnit);
    }

    @Override
    public final ModelLookup subscribe(Object op, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkNotNullParameter(onStarted, "onStarted");
        Preconditions2.checkNotNullParameter(onFinished, "onFinished");
        // A disposed context completes at once with UnitValue.INSTANCE instead of scheduling the
        // task.
        return this.host.disposed ? ModelLookup.just(UnitValue.INSTANCE) : ModelLookup.create(new AudioMuteSubscribeTask(this.host, onStarted, this, op, onFinished));
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("Operation[name: DefaultAudioPlayer#setAllSoundsMuted, defaultValue: "),
                UnitValue.INSTANCE, ", trace: false]");
    }

    public AudioMuteOperation(LensCoreContext host) {
        this.host = host;
        this.listeners = new CopyOnWriteArrayList();
        this.timeSource = Clock2.DEFAULT;
        // handler is taken from the host's session rather than created here.
        this.handler = host.session;
    }
}
