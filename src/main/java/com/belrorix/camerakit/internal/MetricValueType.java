/*
 * Enum of metric value kinds, each paired with a fixed integer code.
 */
package com.belrorix.camerakit.internal;

public enum MetricValueType {
   COUNT(3),
   LATENCY_MILLIS(4),
   HISTOGRAM(5),
   METRIC_NOT_SET(0);

   private final int value;

   private MetricValueType(int value) {
      this.value = value;
   }
}
