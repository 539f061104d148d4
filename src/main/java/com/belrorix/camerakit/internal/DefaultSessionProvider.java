/*
 * Builds the set of diagnostics attachables for a session from eight injected providers, resolving
 * and null-checking all of them first. When diagnostics are disabled in the application info, the
 * result is an empty set. Otherwise nine collectors are created, each wrapped in a
 * CollectorAttachable, and returned as a set. All nine collectors share one SystemClock2 instance
 * and one diagnostics reporter, and the schedulers they use come from a NamedSchedulers wrapper
 * tagged with this module's name.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class DefaultSessionProvider implements Provider3 {
    public final InstanceFactory contextProvider;
    public final Provider3 userAgentProvider;
    public final InstanceFactory appInfoProvider;
    public final Provider3 sessionIdProvider;
    public final Provider3 vendorIdProvider;
    public final Provider3 diagnosticsReporterProvider;
    public final Provider3 networkTransportProvider;
    public final Provider3 schedulersProvider;

    public DefaultSessionProvider(final InstanceFactory contextProvider,
                                  final Provider3 userAgentProvider,
                                  final InstanceFactory appInfoProvider,
                                  final Provider3 sessionIdProvider,
                                  final Provider3 vendorIdProvider,
                                  final Provider3 diagnosticsReporterProvider,
                                  final Provider3 networkTransportProvider,
                                  final Provider3 schedulersProvider) {
        this.contextProvider = contextProvider;
        this.userAgentProvider = userAgentProvider;
        this.appInfoProvider = appInfoProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.vendorIdProvider = vendorIdProvider;
        this.diagnosticsReporterProvider = diagnosticsReporterProvider;
        this.networkTransportProvider = networkTransportProvider;
        this.schedulersProvider = schedulersProvider;
    }


    @Override
    public final Object get() {
        // Context and application info are read from the factories' stored instances, the rest by
        // calling get(). All eight are resolved even when diagnostics turn out to be disabled.
        final Context context = (Context) contextProvider.instance;
        final ClientInfo userAgent = (ClientInfo) userAgentProvider.get();
        final ApplicationInfo applicationInfo = (ApplicationInfo) appInfoProvider.instance;
        final String sessionId = (String) sessionIdProvider.get();
        final Deferred appVendorId = (Deferred) vendorIdProvider.get();
        final DisplaySink reporter = (DisplaySink) diagnosticsReporterProvider.get();
        final ValueFactory transportProvider = (ValueFactory) networkTransportProvider.get();
        final SessionBridge schedulers = (SessionBridge) schedulersProvider.get();
        // These checks run only after every provider has been called, so a provider whose value
        // turns out null has still been invoked.
        Preconditions2.checkNotNullParameter(context, "context");
        Preconditions2.checkNotNullParameter(userAgent, "userAgent");
        Preconditions2.checkNotNullParameter(applicationInfo, "applicationInfo");
        Preconditions2.checkNotNullParameter(sessionId, "sessionId");
        Preconditions2.checkNotNullParameter(appVendorId, "appVendorId");
        Preconditions2.checkNotNullParameter(reporter, "diagnosticsEventReporter");
        Preconditions2.checkNotNullParameter(transportProvider, "networkTransportProvider");
        Preconditions2.checkNotNullParameter(schedulers, "schedulersProvider");
        final Set attachables;
        if (applicationInfo.diagnosticsEnabled) {
            final ComponentTag tag = new ComponentTag("DefaultSession.Module#diagnosticsRecordCollectors");
            // The bridge's schedulers are wrapped with a ComponentTag naming this module. The
            // scheduled collector uses the wrapper's scheduler and the timed collector uses its
            // background scheduler.
            final NamedSchedulers namedSchedulers = new NamedSchedulers(tag, schedulers.schedulers);
            // The session info collector takes the user agent as a string plus the API token; a
            // null token fails the check below before any collector is built.
            final String userAgentString = userAgent.toString();
            final SystemClock2 clock = SystemClock2.INSTANCE;
            Preconditions2.checkNotNullParameter(userAgentString, "userAgent");
            final String apiToken = applicationInfo.apiToken;
            Preconditions2.checkNotNullParameter(apiToken, "apiToken");
            final SessionInfoCollector sessionInfoCollector =
                    new SessionInfoCollector(appVendorId, reporter, sessionId, userAgentString, apiToken, clock);
            // Sampling uses the default policy and the default window.
            final SamplingPolicy samplingPolicy = SamplingPolicy.DEFAULT;
            final SamplingWindow samplingWindow = SamplingWindow.DEFAULT;
            final Scheduler scheduler = namedSchedulers.scheduler;
            Preconditions2.checkNotNullParameter(scheduler, "scheduler");
            final ScheduledCollector scheduledCollector =
                    new ScheduledCollector(scheduler, samplingWindow, samplingPolicy, reporter, clock);
            // Runtime.getRuntime() is called once for each memory collector; both calls return the
            // same Runtime object.
            final Runtime runtime = Runtime.getRuntime();
            Preconditions2.checkNotNullExpressionValue(runtime, "getRuntime()");
            final RuntimeMemoryCollector runtimeMemoryCollector = new RuntimeMemoryCollector(runtime, reporter, clock);
            final DeviceInfoCollector deviceInfoCollector = new DeviceInfoCollector(context, clock, reporter);
            final Runtime appRuntime = Runtime.getRuntime();
            Preconditions2.checkNotNullExpressionValue(appRuntime, "getRuntime()");
            final AppMemoryCollector appMemoryCollector = new AppMemoryCollector(clock, context, reporter, appRuntime);
            final Scheduler backgroundScheduler = namedSchedulers.backgroundScheduler;
            Preconditions2.checkNotNullParameter(backgroundScheduler, "scheduler");
            final List collectors = kotlin.collections.CollectionsKt.listOf(new DiagnosticsCollector[]{
                    sessionInfoCollector,
                    scheduledCollector,
                    runtimeMemoryCollector,
                    deviceInfoCollector,
                    appMemoryCollector,
                    new TimedCollector(backgroundScheduler, clock, reporter),
                    new ClockCollector(clock, reporter),
                    new ContextCollector(context, clock, reporter),
                    new NetworkCollector(clock, transportProvider, reporter)
            });
            // The list is presized to the collector count, nine here, and each collector is
            // null-checked before wrapping.
            final ArrayList wrapped = new ArrayList<>(collectors.size());
            for (DiagnosticsCollector collector : (List<DiagnosticsCollector>) collectors) {
                Preconditions2.checkNotNullParameter(collector, "attachable");
                wrapped.add(new CollectorAttachable(collector));
            }
            // The wrapped list becomes the returned set through SetUtils.toSet.
            attachables = SetUtils.toSet(wrapped);
        } else {
            // With diagnostics disabled, no collectors are built and an immutable empty set is
            // returned.
            attachables = java.util.Collections.emptySet();
        }
        return attachables;
    }
}
