/*
 * Stateless three-argument function, shared through INSTANCE, that bundles its arguments in order
 * into a new Triple2.
 */
package com.belrorix.camerakit.internal;

public final class TripleFactory implements TriFunction {

  public static final TripleFactory INSTANCE = new TripleFactory();

  @Override
  public Object invoke(Object t1, Object t2, Object t3) {
    return new Triple2(t1, t2, t3);
  }
}
