/*
 * Scoped component that passes its processor and call context straight to ScopedBaseComponent.
 */
package com.belrorix.camerakit.internal;

public final class CameraSessionObservable extends ScopedBaseComponent {


    public CameraSessionObservable(ProcessorBase processorBase, CallContext callContext) {
        super(processorBase, callContext);
    }
}
