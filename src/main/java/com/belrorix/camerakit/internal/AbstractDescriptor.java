package com.belrorix.camerakit.internal;

/**
 * Declares no members and exists only as a distinct subtype of bj5.
 */
public abstract class AbstractDescriptor extends bj5 {
}
