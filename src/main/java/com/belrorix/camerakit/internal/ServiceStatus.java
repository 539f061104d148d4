package com.belrorix.camerakit.internal;

/** The common base of EmptyContent; each kind gives the members below. */
public abstract class ServiceStatus {
}
