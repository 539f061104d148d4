/*
 * Holds one DefaultInstanceProvider, created when the class loads and shared by every caller.
 */
package com.belrorix.camerakit.internal;

public abstract class SharedInstanceHolder2 {
    public static final DefaultInstanceProvider INSTANCE = new DefaultInstanceProvider();
}
