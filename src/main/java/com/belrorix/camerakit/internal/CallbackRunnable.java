/*
 * Runs one callback under the registry's lock, but only while the shared state value is still 0.
 * Afterwards the callback is removed from the registry, and the registry's executor is shut down
 * and cleared once no callbacks remain.
 */
package com.belrorix.camerakit.internal;

public final class CallbackRunnable implements Runnable {

	public final CallbackRegistry registry;
	public final CancelState state;
	public final Callback callback;
	public final Object argument;

	@Override
	public final void run() {
		CallbackRegistry rg = this.registry;
		synchronized (rg) {
			if (this.state.value == 0) {
				try {
					this.callback.invoke(this.argument);
				} finally {
					// In finally so the removal and the shutdown check happen even when the
					// callback throws.
					this.registry.callbacks.remove(this.callback);
					// Shut the executor down once the last callback has run.
					if (this.registry.callbacks.isEmpty()) {
						this.registry.executor.shutdown();
						this.registry.executor = null;
					}

				}

			}
		}
	}

	public CallbackRunnable(CallbackRegistry registry, CancelState state, Callback callback, Object argument) {
		this.registry = registry;
		this.state = state;
		this.callback = callback;
		this.argument = argument;
	}

}
