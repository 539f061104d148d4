/*
 * Holds a single shared Sentinel instance, created when the class loads.
 */
package com.belrorix.camerakit.internal;

public abstract class Sentinels {
    public static final Sentinel instance = new Sentinel();
}
