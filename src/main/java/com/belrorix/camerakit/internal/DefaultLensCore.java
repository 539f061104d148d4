/*
 * Tracks applied lens filters for one lens core context and exposes scheduler getters backed by
 * lazily built objects. The constructor registers two disposables with the context's disposables,
 * so disposing the context runs RemoveAllFiltersTask and LensCoreCallback. The set of applied lens
 * ids is guarded by lock and replaced as a whole on removal. filterState publishes NoFilterState
 * once the wrapper reports no complex effect left.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class DefaultLensCore implements ThreadSchedulers {
    public final LensCoreContext lensCore;
    public final CoreResourceManager coreResourceManager;
    /**
     * This value may be null; unlike the other constructor arguments, it is not checked.
     */
    public final Integer limit;
    public final QualifiedSchedulers qualifiedSchedulers;
    public final FilterStore filterStore;
    public final StateRelay filterState;
    public final ReentrantLock lock;
    /**
     * The set of applied lens ids. It starts as an immutable empty set and, in the code here, is
     * swapped for a new set under lock rather than changed in place.
     */
    public Set appliedLensIds;
    public final Object primaryState;
    public final Object secondaryState;
    public final Object tertiaryState;
    public final Object activeState;
    public final Object pendingState;
    public final SafeLazy lazyStream;

    public DefaultLensCore(LensCoreContext lensCore, CoreResourceManager coreResourceManager, Integer limit, QualifiedSchedulers qualifiedSchedulers) {
        Preconditions2.checkParameterNotNull(lensCore, "lensCore");
        Preconditions2.checkParameterNotNull(coreResourceManager, "coreResourceManager");
        Preconditions2.checkParameterNotNull(qualifiedSchedulers, "qualifiedSchedulers");
        this.lensCore = lensCore;
        this.coreResourceManager = coreResourceManager;
        this.limit = limit;
        this.qualifiedSchedulers = qualifiedSchedulers;
        this.filterStore = new FilterStore();
        this.filterState = new StateRelay(null);
        this.lock = new ReentrantLock();
        this.appliedLensIds = java.util.Collections.emptySet();
        // Adding these to the context's disposables ties their execution to the disposal of the
        // context, not to the disposal of this object.
        Disposable dispatchHandle = Disposable.fromAction(new RemoveAllFiltersTask(this)::run);
        SessionFactory sessionFactory = lensCore.disposables;
        sessionFactory.add(dispatchHandle);
        sessionFactory.add(Disposable.fromRunnable(new LensCoreCallback(this)));
        // Each SafeLazy receives this instance, so its factory can reach this object's fields when
        // the lazy is first forced by a getter.
        this.primaryState = new SafeLazy(new DefaultLensCoreFactory(this));
        this.secondaryState = new SafeLazy(new RemoveFilterByIdFactory(this));
        new SafeLazy(new AudioMuteOperationFactory(this));
        new SafeLazy(new LensCoreProvider(this));
        new SafeLazy(new TrackerRestarterFactory(this));
        new SafeLazy(new ResumeFilterOperationFactory(this));
        new SafeLazy(new SuspendFilterUpdatesOperationFactory(this));
        new SafeLazy(new OnlineDepthTrackerFactory(this));
        this.tertiaryState = new SafeLazy(new ComplexEffectObserverFactory(this));
        this.activeState = new SafeLazy(new DefaultTrackerFactory(this));
        this.pendingState = new SafeLazy(new LensSessionObservableFactory(this));
        new SafeLazy(new EffectObserverFactory(this));
        new SafeLazy(new ApplyEffectsZonesOperationFactory(this));
        // The timer stream is lazy as well and is forced by getTimer().
        LensCoreStreamFactory streamFactory = new LensCoreStreamFactory(this);
        this.lazyStream = new SafeLazy(streamFactory);
    }

    /**
     * Each getter forces its lazy on first call. Slots do not follow declaration order: IO reads
     * activeState, main reads secondaryState, compute reads pendingState, background reads
     * primaryState, single reads tertiaryState.
     */
    @Override
    public final FilterApplicator getIoScheduler() {
        return (FilterApplicator) ((SafeLazy) this.activeState).getValue();
    }

    @Override
    public final FilterApplicator getMainScheduler() {
        return (FilterApplicator) ((SafeLazy) this.secondaryState).getValue();
    }

    @Override
    public final FilterApplicator getComputeScheduler() {
        return (FilterApplicator) ((SafeLazy) this.pendingState).getValue();
    }

    @Override
    public final FilterApplicator getBackgroundScheduler() {
        return (FilterApplicator) ((SafeLazy) this.primaryState).getValue();
    }

    @Override
    public final FilterApplicator getSingleScheduler() {
        return (FilterApplicator) ((SafeLazy) this.tertiaryState).getValue();
    }

    @Override
    public final Observable getTimer() {
        return (Observable) this.lazyStream.getValue();
    }

    /**
     * Removing an absent id leaves the field untouched. A present id replaces the field with the
     * set that SetUtils.minusElement returns, so {a, b} minus b becomes {a}. The lock serialises
     * concurrent removals so neither is lost.
     */
    public final void removeAppliedLensId(String str) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.appliedLensIds.contains(str)) {
                Set minusElement = SetUtils.minusElement(this.appliedLensIds, str);
                this.appliedLensIds = minusElement;
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * A static helper that takes the core explicitly. If the wrapper has no complex effect, it
     * only logs. Otherwise it drops the id from appliedLensIds and from the wrapper, and publishes
     * NoFilterState only when that removal left no complex effect.
     */
    public static final void removeFilter(DefaultLensCore defaultFilterApplicator, LSCoreManagerWrapper lSCoreManagerWrapper, ValidLensId lensId) {
        // getClass() throws NullPointerException when the instance is null, so this line acts as a
        // null check.
        defaultFilterApplicator.getClass();
        if (lSCoreManagerWrapper.hasComplexEffect()) {
            String str = lensId.value;
            SharedState.lock.debug("DefaultFilterApplicator", "Removing applied filter by id: " + lensId);
            defaultFilterApplicator.removeAppliedLensId(str);
            lSCoreManagerWrapper.removeAppliedComplexEffectById(str);
            // The effect is checked again after removal. With two effects applied, removing one
            // publishes nothing; removing the last one publishes NoFilterState.
            if (!lSCoreManagerWrapper.hasComplexEffect()) {
                defaultFilterApplicator.filterState.publish(NoFilterState.INSTANCE);
                return;
            }
            return;
        }
        SharedState.lock.debug("DefaultFilterApplicator", "Ignoring request to remove filter by id [" + lensId + "] as none is applied");
    }
}
