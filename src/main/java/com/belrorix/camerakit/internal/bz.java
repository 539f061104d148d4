/*
 * PrivilegedAction that makes its single Field accessible when run and returns null, since it has
 * no result to give.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

public final class bz implements PrivilegedAction {
  public final Field a;

  public bz(Field field) {
    a = field;
  }

  @Override
  public final Object run() {
    a.setAccessible(true);
    return null;
  }
}
