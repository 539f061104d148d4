package com.belrorix.camerakit.internal;

/** The common base of IdentifierBase; each kind gives the members below. */
public abstract class BaseEntity {
}
