/*
 * Mutable holder pairing a provider slot, null until assigned, with its own ProviderLock created
 * per instance.
 */
package com.belrorix.camerakit.internal;

public final class ProviderHolder {
    public ProvidedInstance provider;
    public final ProviderLock lock = new ProviderLock();
}
