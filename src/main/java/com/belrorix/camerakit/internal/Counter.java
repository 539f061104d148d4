/*
 * Mutable holder for a single int, whose value starts at 0.
 */
package com.belrorix.camerakit.internal;

public final class Counter {

	public int value;
}
