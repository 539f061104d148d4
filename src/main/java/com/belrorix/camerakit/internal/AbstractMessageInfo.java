package com.belrorix.camerakit.internal;

/**
 * An empty abstract subtype of bj5, separate from AbstractDescriptor.
 */
public abstract class AbstractMessageInfo extends bj5 {
}
