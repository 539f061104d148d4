/*
 * Single shared instance of an AbstractMarker5 subtype that declares no members.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSingleton2 extends AbstractMarker5 {
    public static final DefaultSingleton2 INSTANCE = new DefaultSingleton2();
}
