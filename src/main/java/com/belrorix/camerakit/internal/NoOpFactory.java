/*
 * Has no members beyond its single shared INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class NoOpFactory {

    public static final NoOpFactory INSTANCE = new NoOpFactory();
}
