/*
 * Abstract base marked RandomAccess that extends n91, implements be1, and leaves e() to its
 * subclasses.
 */
package com.belrorix.camerakit.internal;

import java.util.RandomAccess;

public abstract class by5 extends n91 implements RandomAccess, be1 {

  public abstract void e();
}
