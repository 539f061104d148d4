/*
 * Defers getting the real Executor from an ExecutableTask until the first execute call, then
 * reuses it for later tasks.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Executor;

public final class LazyExecutor implements Executor {
	public final ExecutableTask executorProvider;
	public Executor executor;

	public LazyExecutor(ExecutableTask executorProvider) {
		this.executorProvider = executorProvider;
	}

	@Override
	public final void execute(Runnable runnable) {
		Object current;
		// Resolution is done under the lock, while the task runs outside it. A null result throws
		// and leaves the field unset for the next call.
		synchronized (this) {
			current = this.executor;
			if (current == null) {
				Executor executor = (Executor) this.executorProvider.getResult();
				Object existing = this.executor;
				if (executor == null) {
					throw new NullPointerException(LenientFormatter.format("%s.getObject()", existing));
				}

				this.executor = executor;
				current = executor;
			}
		}

		((Executor) current).execute(runnable);
	}
}
