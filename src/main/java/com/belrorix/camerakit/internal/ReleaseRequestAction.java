/*
 * Supplier that, on each get, pushes a ReleaseRequest into the controller's request consumer and
 * then returns TRUE.
 */
package com.belrorix.camerakit.internal;

public final class ReleaseRequestAction extends LambdaBase implements Supplier {

    public final ReleaseController controller;

    public ReleaseRequestAction(ReleaseController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public final Object get() {
        controller.requests.accept(ReleaseRequest.INSTANCE);
        return Boolean.TRUE;
    }
}
