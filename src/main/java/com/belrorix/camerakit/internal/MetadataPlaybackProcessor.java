/*
 * Configures the lens core to play back AR metadata from a file, as a FilterApplicator whose work
 * is timed for statistics listeners. apply and runPlayback install a MetadataFilePathDelegate for
 * the given file and set the playback type to AR. subscribe defers the same work through a
 * SubscribeOnAction unless the context is disposed, and timeout exposes the shared listener list
 * through OperationTimings. Live calls must come from the thread recorded in the lens core handle,
 * and a returned result is always UnitValue.INSTANCE.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;
import com.dalmenix.sdk.MetadataRecordingType;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class MetadataPlaybackProcessor implements FilterApplicator {
    public final LensCoreContext owner;
    public final CopyOnWriteArrayList listeners;
    public final Clock2 clock;
    public final QualifiedSchedulers lensCore;

    public MetadataPlaybackProcessor(LensCoreContext lensCoreContext) {
        this.owner = lensCoreContext;
        this.listeners = new CopyOnWriteArrayList();
        lensCoreContext.getClass();
        this.clock = Clock2.DEFAULT;
        this.lensCore = lensCoreContext.session;
    }

    @Override
    public final ModelLookup subscribe(Object playbackModel, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkNotNull(onStarted, "onStarted");
        Preconditions2.checkNotNull(onFinished, "onFinished");
        if (this.owner.disposed) {
            // A disposed context completes at once with the unit value.
            return ModelLookup.just(UnitValue.INSTANCE);
        }
        return ModelLookup.create(new SubscribeOnAction(this.owner, onStarted, this, playbackModel, onFinished));
    }

    @Override
    public final Object apply(Object playbackModel) {
        return runPlayback(playbackModel);
    }

    @Override
    public final Observable timeout(long timeout, TimeUnit unit) {
        Preconditions2.checkNotNullParameter(unit, "timeUnit");
        return new OperationTimings(this.listeners, timeout, unit);
    }

    /**
     * The argument is cast to FileSourceUri only when the context is live, so a disposed context
     * accepts any object.
     */
    public final Object runPlayback(Object onPlaybackStarted) {
        LensCoreContext owner = this.owner;
        UnitValue unit = UnitValue.INSTANCE;
        CopyOnWriteArrayList listeners = this.listeners;
        boolean hasListeners = !listeners.isEmpty();
        // Timestamps are taken only when listeners are present.
        long startTime = hasListeners ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
        boolean disposed = owner.disposed;
        LensCoreManager lensCoreManager = owner.manager;
        UnitValue unitValue = null;
        if (!disposed) {
            LensCoreHandle handle = (LensCoreHandle) lensCoreManager.handle.getValue();
            long id = Thread.currentThread().getId();
            // A call from any other thread throws IllegalStateException naming the handle's thread
            // id.
            if (handle.threadId != id) {
                throw new IllegalStateException(TextFormatUtils.appendLongWithChar(StringBuilders.startWith("Called on a thread with id ["), handle.threadId, ']'));
            }
            LSCoreManagerWrapper wrapper = handle.wrapper;
            LensCoreManager.attach(lensCoreManager, wrapper);
            FileSourceUri file = (FileSourceUri) onPlaybackStarted;
            // The delegate for the file is installed first, then the AR playback type is set.
            wrapper.setMetadataPlaybackDelegate(new MetadataFilePathDelegate(file));
            wrapper.setMetadataPlaybackType(MetadataRecordingType.AR);
            unitValue = unit;
        }
        // Both branches produce UnitValue.INSTANCE; the null check only covers the disposed path.
        Object obj = unitValue;
        if (obj == null) {
            obj = unit;
        }
        if (hasListeners) {
            // Example: start at 200 ms and end at 215 ms records a 15 ms sample in each listener.
            long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - startTime;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((RunningStatistics) it.next()).addSample(elapsed);
            }
        }
        return obj;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Fixed text: the unit value followed by ", trace: true]", regardless of state.
        return StringAppender.appendTo(new StringBuilder(""), UnitValue.INSTANCE, ", trace: true]");
    }
}
