/*
 * Wraps an InstanceHolder. asFactory returns that same holder for any dependencies after checking
 * that neither the holder nor the dependencies is null.
 */
package com.belrorix.camerakit.internal;

public final class FactoryHolder {
    public final InstanceHolder factory;

    public FactoryHolder(InstanceHolder dispatcherFactory) {
        this.factory = dispatcherFactory;
    }

    public final InstanceHolder asFactory(Dependencies dependencies) {
        byte[] bArr = Util.EMPTY_BYTES;
        Preconditions2.checkNotNull(this.factory, "$this_asFactory");
        Preconditions2.checkNotNull(dependencies, "it");
        return this.factory;
    }
}
