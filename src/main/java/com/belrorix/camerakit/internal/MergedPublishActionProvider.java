/*
 * Builds the merged publish action. With a positive window, it merges every completion source in
 * the publish action map and wraps them in a timed source. That source uses the window in
 * milliseconds on a scheduler from a lenses module tied to the session. Logging, subscribe and
 * close side effects are then attached. A window of zero or less returns the empty completion
 * source instead.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class MergedPublishActionProvider implements Provider3 {
    public final Provider3 publishActionsSource;
    /**
     * Its instance must be a Long giving the window in milliseconds; a null instance fails when it
     * is unboxed.
     */
    public final InstanceFactory windowOption;
    public final SessionBridgeProvider schedulerProvider;

    public MergedPublishActionProvider(SessionBridgeProvider sessionBridgeProvider, InstanceFactory longOption,
            Provider3 publishActions) {
        this.publishActionsSource = publishActions;
        this.windowOption = longOption;
        this.schedulerProvider = sessionBridgeProvider;
    }

    @Override
    public final Object get() {
        // All three dependencies are read before the window check, and each call builds a fresh
        // pipeline.
        Map publishActions = (Map) this.publishActionsSource.get();
        long windowMs = ((Long) windowOption.instance).longValue();
        SessionBridge sessionBridge = (SessionBridge) this.schedulerProvider.get();
        Preconditions2.checkNotNull(publishActions, "publishActions");
        if (windowMs > 0) {
            // A module built on each call, labelled with this path, supplies the scheduler for the
            // timed source.
            LensesDependencies lensesModule = new LensesDependencies(
                    new DottedPath("EventAggregator.Module#mergedPublishAction"), sessionBridge.session);
            // Only the map's values are merged; its keys are ignored.
            Collection sources = publishActions.values();
            Objects.requireNonNull(sources, "sources is null");
            IterableCompletionSource merged = new IterableCompletionSource(sources);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Objects.requireNonNull(unit, "unit is null");
            TaskScheduler scheduler = lensesModule.scheduler;
            Objects.requireNonNull(scheduler, "scheduler is null");
            CompletionSource timed = new TimedCompletionSource(merged, windowMs, unit, scheduler);
            // Three peek stages are chained: the first passes to the logging consumer in its first
            // slot, the second runs SubscribeAction in its fourth slot, and the third runs
            // EventPublishOnCloseAction in its third slot. Every other slot is a no-op, and
            // TimeoutPredicate is handed to the composed observable.
            return new ComposedObservable(timed
                    .peek(LoggingConsumer.INSTANCE, NoOpCallbacks.emptyConsumer, NoOpCallbacks.emptyAction,
                            NoOpCallbacks.emptyAction)
                    .peek(NoOpCallbacks.emptyConsumer, NoOpCallbacks.emptyConsumer, NoOpCallbacks.emptyAction,
                            new SubscribeAction())
                    .peek(NoOpCallbacks.emptyConsumer, NoOpCallbacks.emptyConsumer, new EventPublishOnCloseAction(),
                            NoOpCallbacks.emptyAction), TimeoutPredicate.INSTANCE);
        }
        return EmptyCompletionSource.INSTANCE;
    }
}
