package com.belrorix.camerakit.internal;

/**
 * Abstract bj5 that adds no members.
 */
public abstract class c05 extends bj5 {
}
