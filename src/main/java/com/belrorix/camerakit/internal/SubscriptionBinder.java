/*
 * Registers a new RunningStatistics listener with an ApplyEffectsZonesOperation for each
 * subscriber, then emits it. The removal disposable is attached before the listener is added, and
 * the listener is emitted only if the subscriber is still not disposed after registration.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionBinder implements k30 {
	public final ApplyEffectsZonesOperation tasks;

	public SubscriptionBinder(ApplyEffectsZonesOperation tasks) {
		this.tasks = tasks;
	}

	@Override
	public final void a(ObservableCreateEmitter state) {
		RunningStatistics listener = new RunningStatistics();
		if (!DisposableHelper.isDisposed((Disposable) state.get())) {
			Disposable wrappedListener = Disposable.fromRunnable(new RemoveListenerTask4(this.tasks, listener));
			DisposableHelper.set(state, wrappedListener);
			this.tasks.listeners.add(listener);
		}
		if (!DisposableHelper.isDisposed((Disposable) state.get())) {
			state.emit(listener);
		}
	}
}
