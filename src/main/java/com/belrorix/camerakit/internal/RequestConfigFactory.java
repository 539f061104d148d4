package com.belrorix.camerakit.internal;

import android.content.Context;

/**
 * Builds a RequestConfig from the given session bridge, context, configuration repository, cache
 * source and storage configuration, and fills every other setting with a fixed default.
 */
public abstract class RequestConfigFactory {
    public static RequestConfig createConfig(final SessionBridge sessionBridge, final Context context, final ConfigurationRepository configurationRepository, final CacheSource cacheSource, final LensCoreStorageConfiguration lensesApplication) {
        // Only the configuration repository is null-checked here; the other arguments are stored
        // as passed.
        Preconditions2.checkNotNull(configurationRepository, "configurationRepository");
        final ComponentDependencies dependencies = new ComponentDependencies(sessionBridge, context, configurationRepository, cacheSource);
        final RequestConfig config = new RequestConfig();
        config.dependencies = dependencies;
        config.resultProvider = EmptyResultProvider2.INSTANCE;
        config.reportingMode = ReportingMode.DISABLED;
        config.handler = DefaultHandler.INSTANCE;
        config.responder = DefaultResponder.INSTANCE;
        config.policy = DefaultPolicy.DEFAULT;
        config.provider = DefaultProvider.INSTANCE;
        config.defaultAction = Unit2.INSTANCE;
        config.attendingSource = AttendingSource.INSTANCE;
        // Only the first and second flags start true; the third through eighth flags are all
        // false.
        config.secondFlag = config.firstFlag = Boolean.TRUE;
        config.trackingConfiguration = TrackingConfiguration.DEFAULT;
        final Boolean disabled = Boolean.FALSE;
        config.thirdFlag = disabled;
        // Both the primary and secondary streams start empty, while the value stream emits a
        // single 0.
        config.primaryStream = EmptyResult.INSTANCE;
        config.fourthFlag = disabled;
        config.fifthFlag = disabled;
        config.sixthFlag = disabled;
        config.seventhFlag = disabled;
        config.secondaryStream = EmptyResult.INSTANCE;
        config.valueStream = EventStream.of(0);
        config.eighthFlag = disabled;
        // The storage configuration is the one argument copied straight onto the config rather
        // than placed in the dependencies.
        config.storageConfiguration = lensesApplication;
        return config;
    }
}
