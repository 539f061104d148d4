/*
 * Consumer that casts each value to a lens id source and hands it to the camera lifecycle's handle
 * method.
 */
package com.belrorix.camerakit.internal;

public final class ResultConsumer4 implements Consumer3 {
    public final CameraLifecycleBase handler;

    public ResultConsumer4(CameraLifecycleBase cameraLifecycle) {
        this.handler = cameraLifecycle;
    }

    @Override
    public final void accept(Object source) {
        this.handler.handle((LensIdSource) source);
    }
}
