package com.belrorix.camerakit.internal;

/** The common supertype of IdentifierBase; they share no members through it. */
public abstract class BaseEntity {
}
