package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A {@code Factory} that creates {@code ArrayList} instances with an initial capacity of two.
 */
public final class ArrayListSupplier implements Factory, Serializable {

  public final int expectedSize;

  public ArrayListSupplier() {
    // The capacity of two is checked once here, and every list created starts with room for two
    // values.
    ArgumentChecks.checkNonnegative(2, "expectedValuesPerKey");
    expectedSize = 2;
  }

  @Override
  public Object create() {
    return new ArrayList<>(expectedSize);
  }

}
