/*
 * Provides one shared instance of a class that has no state or methods.
 */
package com.belrorix.camerakit.internal;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

}
