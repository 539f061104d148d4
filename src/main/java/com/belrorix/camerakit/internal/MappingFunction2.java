/*
 * Delegates every apply call to the shared ValueMapper.INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class MappingFunction2 implements Mapper {
  @Override
  public final Object apply(Object obj) {
    return ValueMapper.INSTANCE.apply(obj);
  }
}
