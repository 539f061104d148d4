/*
 * Logger that first publishes each native message as a level and text pair to the shared registry.
 * Only once the logger factory reports initialization is the text also logged under the
 * LensesNative tag.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.Logger;

public final class LensesLogger implements Logger {
	public LensesLogger() {
	}

	@Override
	public final void printMessage(LogLevel level, String str) {
		InstrumentationLoggerFactory.sharedRegistry.accept(new Pair2(level, str));
		if (InstrumentationLoggerFactory.initialized) {
			SharedState.lock.log("LensesNative", str);
		}
	}
}
