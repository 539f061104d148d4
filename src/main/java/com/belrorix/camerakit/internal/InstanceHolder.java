/*
 * Exposes one shared instance through INSTANCE; the class has no other members.
 */
package com.belrorix.camerakit.internal;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
