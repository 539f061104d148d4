package com.belrorix.camerakit.internal;

/**
 * Represents a function that accepts three arguments and produces a result.
 *
 * @see java.util.function.BiFunction
 */
public interface TriFunction {

  /**
   * Arguments and result are untyped, so callers cast as needed.
   */
  Object invoke(Object first, Object second, Object third);
}
