package com.belrorix.camerakit.internal;

/**
 * Abstract bj5 that declares nothing of its own.
 */
public abstract class c11 extends bj5 {
}
