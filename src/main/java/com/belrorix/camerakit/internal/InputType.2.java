package com.belrorix.camerakit.internal;

/**
 * Reordering these constants changes their ordinal values.
 */
public enum InputType {
	Text,
	Number,
	Phone,
	Url;

	private InputType() {
	}
}
