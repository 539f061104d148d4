/*
 * MessageBuilder that starts from the default CameraKitConnectedLensesEvent instance.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSessionFlow extends MessageBuilder {
	public DefaultSessionFlow() {
		super(CameraKitConnectedLensesEvent.getDefaultInstance());
	}
}
