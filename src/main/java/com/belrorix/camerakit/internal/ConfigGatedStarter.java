/*
 * Maps a MetricsConfig to a Lens2. When the config is enabled, the event stream is composed with a
 * MetricsTransformer that reports through the given sink using the system clock; otherwise a fixed
 * EmptyResult value is wrapped instead.
 */
package com.belrorix.camerakit.internal;

/** {@link Mapper} that composes the source with a {@link MetricsTransformer} only when the config is enabled */
public final class ConfigGatedStarter implements Mapper {

    public final EventStream source;
    public final DisplaySink reporter;

    public ConfigGatedStarter(EventStream source, DisplaySink reporter) {
        this.source = source;
        this.reporter = reporter;
    }

    @Override
    public final Object apply(Object o) {
        MetricsConfig config = (MetricsConfig) o;
        ModelLookup observable;
        Preconditions2.checkNotNullParameter(config, "config");
        if (config.enabled) {
            SystemClock2 systemClock = SystemClock2.INSTANCE;
            Preconditions2.checkNotNullParameter(systemClock, "systemClock");
            observable = this.source.compose(new MetricsTransformer(this.reporter, systemClock));
        } else {
            // When disabled, the source is never composed, so no metrics reporting is attached.
            observable = ModelLookup.just(EmptyResult.INSTANCE);
        }
        return new Lens2(observable);
    }
}
