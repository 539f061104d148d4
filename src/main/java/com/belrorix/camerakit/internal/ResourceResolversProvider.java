/*
 * Provider that returns the factory's current instance as the set of resource resolvers, after
 * null-checking it under the name resourceResolvers.
 */
package com.belrorix.camerakit.internal;

import java.util.Set;

public final class ResourceResolversProvider implements Provider3 {
    public final InstanceFactory factory;

    public ResourceResolversProvider(InstanceFactory instanceFactory) {
        this.factory = instanceFactory;
    }

    @Override
    public final Object get() {
        Set set = (Set) this.factory.instance;
        Checks.checkNotNull(set, "resourceResolvers");
        return set;
    }
}
