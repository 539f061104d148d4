/*
 * Provider that chooses the diagnostics sink from the application info. When diagnostics are
 * enabled it returns the aggregator's channel for BaseInfo events, and otherwise a no-op sink.
 */
package com.belrorix.camerakit.internal;

public final class OptionalEventAggregator implements Provider3 {
    public final InstanceFactory applicationInfoProvider;
    public final ScopedProvider eventAggregatorProvider;

    public OptionalEventAggregator(InstanceFactory applicationInfoProvider, ScopedProvider eventAggregatorProvider) {
        this.applicationInfoProvider = applicationInfoProvider;
        this.eventAggregatorProvider = eventAggregatorProvider;
    }

    @Override
    public final Object get() {
        ApplicationInfo2 applicationInfo = (ApplicationInfo2) this.applicationInfoProvider.instance;
        // Both values are fetched and null-checked before the flag is read, so a null from either
        // provider fails even when diagnostics are disabled.
        EventAggregator eventAggregator = (EventAggregator) this.eventAggregatorProvider.get();
        Preconditions2.checkNotNullParameter(applicationInfo, "applicationInfo");
        Preconditions2.checkNotNullParameter(eventAggregator, "eventAggregator");
        return applicationInfo.enableDiagnostics ? eventAggregator.forEventType(BaseInfo.class) : NoOpDisplaySink.INSTANCE;
    }
}
