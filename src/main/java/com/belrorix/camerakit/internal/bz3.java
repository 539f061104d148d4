/*
 * Supplier that runs nothing when it is built. Each get() calls the processor's i with the stored
 * output and option set, then returns that result passed through kf5.a.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Set;

public final class bz3 extends LambdaBase implements Supplier {
  public final ImageProcessor b;
  public final ImageProcessor.Output c;
  public final Set d;

  public bz3(ImageProcessor processor, ImageProcessor.Output output, Set options) {
    super(0);
    b = processor;
    c = output;
    d = options;
  }

  @Override
  public final Object get() {
    ImageProcessor.Output output = this.c;
    Set options = this.d;
    return kf5.a(b.i(output, options));
  }
}
