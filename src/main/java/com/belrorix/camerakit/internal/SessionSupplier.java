/*
 * Factory returning a fresh Session on every create call.
 */
package com.belrorix.camerakit.internal;

public final class SessionSupplier implements Factory {
    @Override
    public final Object create() {
        return new Session();
    }
}
