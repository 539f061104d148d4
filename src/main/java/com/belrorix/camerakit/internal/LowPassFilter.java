package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/**
 * First-order low-pass filter over 3D vectors. The first value is taken as is,
 * later values are blended into the filtered value by the time since the last one.
 */
public final class LowPassFilter {

  public static final double NANOS_PER_SECOND_INVERSE = 1d / TimeUnit.NANOSECONDS.convert(1, TimeUnit.SECONDS);

  public final double alpha;
  public final Vector3 filtered = new Vector3();
  public final Vector3 input = new Vector3();

  public int count;
  public long lastTime;

  public LowPassFilter(double frequency) {
    // time constant 1 / (2 * pi * cutoff frequency)
    alpha = 1d / (2d * Math.PI * frequency);
  }

  public final void update(Vector3 newValue, long timestamp, double samplingFrequency) {
    count++;

    if (count == 1) {
      filtered.set(newValue);
      lastTime = timestamp;
    } else {
      final double deltaTime = samplingFrequency * (timestamp - lastTime) * NANOS_PER_SECOND_INVERSE;
      final double a = deltaTime / (alpha + deltaTime);
      final double b = 1d - a;

      filtered.scale(b);
      input.set(newValue);
      input.scale(a);

      double x = input.x + filtered.x;
      double y = input.y + filtered.y;
      double z = input.z + filtered.z;
      filtered.x = x;
      filtered.y = y;
      filtered.z = z;

      lastTime = timestamp;
    }
  }
}
