/*
 * Holds a single shared instance of itself with no other state.
 */
package com.belrorix.camerakit.internal;

public final class SharedInstanceHolder3 {
   public static final SharedInstanceHolder3 INSTANCE = new SharedInstanceHolder3();
}
