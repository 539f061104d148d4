/*
 * Maps each Proxy.Type ordinal to a case number for switch statements: DIRECT to 1, HTTP to 2, and
 * every other type, such as SOCKS, to 0.
 */
package com.belrorix.camerakit.internal;

import java.net.Proxy;

public abstract class ProxyTypeMap {
   // Switch table indexed by Proxy.Type ordinal.
   public static final int[] $SwitchMap$java$net$Proxy$Type;

   static {
      int[] ordinals = new int[Proxy.Type.values().length];
      try {
         // NoSuchFieldError is swallowed so that a runtime enum lacking a constant leaves that
         // slot at 0 instead of failing class initialization.
         ordinals[Proxy.Type.DIRECT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[Proxy.Type.HTTP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$java$net$Proxy$Type = ordinals;
   }
}
