/*
 * Callback base with abstract subscribe, error and value hooks; onStart does nothing unless
 * overridden.
 */
package com.belrorix.camerakit.internal;

public abstract class ResultObserver {

	public abstract void onSubscribe(PipelineStatus pipelineStatus, Metadata metadata);

	public void onStart() {
	}

	public abstract void onError(Metadata metadata);

	public abstract void onNext(Object value);
}
