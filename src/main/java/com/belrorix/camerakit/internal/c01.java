/*
 * Function of one Boolean. true wraps a new nw2 over b and c in an oc2, and false returns the
 * shared b34.a. A null argument fails on unboxing.
 */
package com.belrorix.camerakit.internal;

public final class c01 extends LambdaBase implements Function12 {

  public final x50 b;
  public final xh3 c;

  public c01(x50 source, xh3 observer) {
    super(1);
    b = source;
    c = observer;
  }

  @Override
  public final Object invoke(Object value) {
    Object result;
    if ((Boolean) value) {
      nw2 innerObserver = new nw2(b, c);
      result = new oc2(innerObserver);
    } else {
      result = b34.a;
    }

    return result;
  }
}
