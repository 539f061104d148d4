/*
 * Single-argument function that returns its StreamItem argument unchanged after a non-null check.
 */
package com.belrorix.camerakit.internal;

/**
 * An identity function.
 *
 * @see Function12
 */
public final class IdentityFunction extends LambdaBase implements Function12 {

	public static final IdentityFunction INSTANCE = new IdentityFunction();

	public IdentityFunction() {
		super(1);
	}

	@Override
	public final Object invoke(Object o) {
		// Because of this cast, an argument that is not a StreamItem fails with
		// ClassCastException.
		StreamItem t = (StreamItem) o;
		Preconditions2.checkNotNull(t, "it");
		return t;
	}
}
