/*
 * Maps each LensGroupStub to an AbstractEmitterTask built with le.LATEST from a LensesGroupFetcher
 * over the cache and that stub.
 */
package com.belrorix.camerakit.internal;

public final class StubFlowMapper implements Mapper {
	public final LensGroupCache source;

	public StubFlowMapper(LensGroupCache source) {
		this.source = source;
	}

	@Override
	public final Object apply(Object stub) {
		LensGroupStub lensStub = (LensGroupStub) stub;
		Preconditions2.checkNotNull(lensStub, "stub");
		return AbstractEmitterTask.create(new LensesGroupFetcher(this.source, lensStub), le.LATEST);
	}
}
