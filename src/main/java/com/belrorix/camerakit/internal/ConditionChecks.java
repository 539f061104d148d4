/*
 * Throws a ComponentException whose message is formatted from the template and value whenever the
 * condition is false.
 */
package com.belrorix.camerakit.internal;

public abstract class ConditionChecks {
   public static void check(Object value, String errorMessageTemplate, boolean condition) {
      if (!condition) {
         throw new ComponentException(LenientFormatter.format(errorMessageTemplate, value));
      }

   }
}
