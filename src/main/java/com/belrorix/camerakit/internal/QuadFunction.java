/*
 * A four-argument function from untyped arguments to an untyped result.
 */
package com.belrorix.camerakit.internal;

public interface QuadFunction {
	Object apply(Object a,
				 Object b,
				 Object c,
				 Object d);
}
