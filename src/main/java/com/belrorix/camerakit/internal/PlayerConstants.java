package com.belrorix.camerakit.internal;

/**
 * Holds the default time base, which is assigned once at class initialization.
 */
public abstract class PlayerConstants {
	public static final TimeBase defaultTimeBase;

	static {
		// Reading the field makes sure AbstractEmitterTask is initialized first.
		int bufferSize = AbstractEmitterTask.bufferSize;
		defaultTimeBase = TimeBase.DEFAULT;
	}
}
