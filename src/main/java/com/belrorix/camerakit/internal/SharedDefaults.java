/*
 * Exposes one StringSupplier as a static constant shared across callers.
 */
package com.belrorix.camerakit.internal;

public abstract class SharedDefaults {
	public static final StringSupplier DEFAULT = new StringSupplier();
}
