/*
 * Calls a stored Method on a stored target, passing the requested class as the only argument after
 * MethodCall.validate accepts it.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveMethodCall extends MethodCall {
  public final Method method;
  public final Object target;

  public ReflectiveMethodCall(Method method, Object target) {
    this.method = method;
    this.target = target;
  }

  @Override
  public final Object call(Class type) throws IllegalAccessException, InvocationTargetException {
     MethodCall.validate(type);
     Object[] args = new Object[]{type};
     // For a static method the target is ignored by Method.invoke. Exceptions thrown inside the
     // method arrive wrapped in an InvocationTargetException.
     return this.method.invoke(this.target, args);
  }
}
