package com.belrorix.camerakit.internal;

/**
 * Abstract GeneratedMessage that declares nothing of its own.
 */
public abstract class c11 extends GeneratedMessage {
}
