/*
 * Collects the five inputs for a ComponentFactory and builds one from them. setSource returns this
 * for chaining, while the other inputs are assigned through the public fields.
 */
package com.belrorix.camerakit.internal;

public final class ComponentBuilder extends ComponentBuilderBase implements ComponentBuilderContract {

    public ComponentEvents.Listener listener;

    public Boolean enabled;

    public MediaProcessorSession config;

    public LensesComponentBase dependencies;

    public ComponentSource source;

    @Override
    public final Builder setSource(ComponentSource componentSource) {
        this.source = componentSource;
        return this;
    }

    @Override
    public final Object build() {
        // Each input is passed to lr5.a with its expected type before any of them reaches the
        // ComponentFactory constructor.
        lr5.a(Observable.class, this.source);
        lr5.a(LensesComponent.class, this.dependencies);
        lr5.a(MediaProcessorSession.class, this.config);
        lr5.a(Boolean.class, this.enabled);
        lr5.a(ComponentEvents.Listener.class, this.listener);
        return new ComponentFactory(this.dependencies, this.source, this.config, this.enabled, this.listener);
    }
}
