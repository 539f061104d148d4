/*
 * Single shared instance of a SingletonBase subclass, reachable through INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSingleton3 extends SingletonBase {
   public static final DefaultSingleton3 INSTANCE = new DefaultSingleton3();
}
