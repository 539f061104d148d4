/*
 * Adapts an upstream source. subscribe wraps each observer in an ObserverWrapper before handing it
 * to the source, and getResult returns a new SourceResultTask over the same source on each call.
 */
package com.belrorix.camerakit.internal;

public final class SubscriberAdapter2 extends ModelLookup implements ResultProvider2 {
	public final UpstreamSource source;

	public SubscriberAdapter2(UpstreamSource source) {
		this.source = source;
	}

	@Override
	public final AbstractEmitterTask getResult() {
		return new SourceResultTask(this.source);
	}

	@Override
	public final void subscribe(Observer2 observer) {
		ObserverWrapper observerWrapper = new ObserverWrapper(observer);
		this.source.subscribe(observerWrapper);
	}
}
