/*
 * Task that, when run, removes the given RunningStatistics from the effect observer's observers
 * collection.
 */
package com.belrorix.camerakit.internal;

public final class EffectObserverRemoval implements Task2 {
    public final EffectObserver effectObserver;
    public final RunningStatistics statistics;

    public EffectObserverRemoval(EffectObserver effectObserver, RunningStatistics statistics) {
        this.effectObserver = effectObserver;
        this.statistics = statistics;
    }

    @Override
    public final void run() {
        this.effectObserver.observers.remove(this.statistics);
    }
}
