/*
 * Creates objects by calling a stored reflective constructor with no arguments, turning checked
 * reflection failures into unchecked exceptions.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ConstructorInstantiator implements InstanceFactory {
   public final Constructor constructor;

   public ConstructorInstantiator(Constructor constructor) {
      this.constructor = constructor;
   }

   @Override
   public final Object construct() {
      Constructor constructor = this.constructor;
      try {
         return constructor.newInstance(null);
      } catch (InstantiationException e) {
         throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
      } catch (InvocationTargetException e) {
         // The target exception becomes the cause, so the trace shows the constructor's own
         // failure rather than the reflective wrapper around it.
         throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
      } catch (IllegalAccessException e) {
         throw new AssertionError(e);
      }
   }
}
