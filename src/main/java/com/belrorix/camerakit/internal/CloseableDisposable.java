/*
 * Wraps a Closeable as an IoAction, so running the action closes it and any IOException from close
 * reaches the caller.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableDisposable implements IoAction {

	public final Closeable closeable;

	public CloseableDisposable(Closeable closeable) {
		this.closeable = closeable;
	}

	@Override
	public final void run() throws IOException {
		Closeable closeable = this.closeable;
		Preconditions2.checkNotNull(closeable, "$this_toDisposable");
		closeable.close();
	}
}
