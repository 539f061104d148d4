/*
 * Supplies the ConfigHolder6 from the owning component's configHolderProvider; owner must be a
 * CoreComponentImpl, and a null holder fails the not-null check instead of being returned.
 */
package com.belrorix.camerakit.internal;

public final class ConfigValueProvider implements Provider3 {
    public final CoreComponent owner;

    public ConfigValueProvider(CoreComponent owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        CoreComponentImpl component = (CoreComponentImpl) owner;
        ConfigHolder6 holder = (ConfigHolder6) component.configHolderProvider.get();
        NullChecks.checkNotNull(holder);
        return holder;
    }
}
