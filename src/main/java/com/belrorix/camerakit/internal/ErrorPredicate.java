/*
 * A Callback subtype that declares no methods of its own.
 */
package com.belrorix.camerakit.internal;

public interface ErrorPredicate extends Callback {}
