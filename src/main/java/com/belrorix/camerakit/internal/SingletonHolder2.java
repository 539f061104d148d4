/*
 * Holds one shared instance in INSTANCE and declares no fields or methods beyond it.
 */
package com.belrorix.camerakit.internal;

public final class SingletonHolder2 {
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
}
