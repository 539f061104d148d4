/*
 * IOException subclass that only carries a message and adds nothing.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public class IoFailureException extends IOException {
	public IoFailureException(String message) {
			super(message);
	}
}
