package com.belrorix.camerakit.internal;

/**
 * Abstract GeneratedMessage that adds no members.
 */
public abstract class c05 extends GeneratedMessage {
}
