package com.belrorix.camerakit.internal;

/** The common base of LensStats; each kind gives the members below. */
public abstract class MetricEvent {
}
