/*
 * Routes camera requests: one whose target is a lens is resolved by flat-mapping the controller's
 * lens source through a resolver, and any other request is re-emitted unchanged as a one-item
 * observable.
 */
package com.belrorix.camerakit.internal;

public final class LensRequestMapper implements Mapper {
	public final LensRequestsController controller;

	public LensRequestMapper(LensRequestsController lensRequestsController) {
		this.controller = lensRequestsController;
	}

	@Override
	public final Object apply(Object obj) {
		CameraRequest request = (CameraRequest) obj;
		NullChecks.checkNotNull(request, "request");
		boolean isInstance = request.getTarget() instanceof LensTarget;
		if (isInstance) {
			return this.controller.lensesSource.flatMap(new LensRequestResolver(request));
		} else {
			return Observable.just(request);
		}
	}
}
