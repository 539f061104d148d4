/*
 * Provider whose get delegates to ProviderDefaults.create on every call.
 */
package com.belrorix.camerakit.internal;

public final class DefaultProvider implements Provider3 {
    @Override
    public final Object get() {
        return ProviderDefaults.create();
    }
}
