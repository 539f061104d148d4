package com.belrorix.camerakit.internal;

public abstract class ResultObserver {

	public abstract void onSubscribe(PipelineStatus pipelineStatus, CallMetadata metadata);

	/**
	 * Does nothing by default; subclasses override it only when needed.
	 */
	public void onStart() {
	}

	public abstract void onError(CallMetadata metadata);

	public abstract void onNext(Object value);
}
