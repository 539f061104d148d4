/*
 * Supplies the wrapped provider's observable, which must be non-null, mapped through the shared
 * lifecycle mapper; each get() builds a new mapped observable.
 */
package com.belrorix.camerakit.internal;

public final class CameraLifecycleProvider implements Provider3 {
    public final Provider3 provider;

    public CameraLifecycleProvider(Provider3 provider) {
        this.provider = provider;
    }

    @Override
	public final Object get() {
		Observable observable = (Observable) provider.get();
		NullChecks.checkNotNull(observable, "cameraLifecycle");
		return observable.map(LifecycleMapper.INSTANCE);
	}
}
