/*
 * Concrete ScopedBaseComponent that passes its processor and call context straight to the
 * superclass.
 */
package com.belrorix.camerakit.internal;

public final class CoreRequestSession extends ScopedBaseComponent {
    public CoreRequestSession(ProcessorBase processorBase, CallContext callContext) {
        super(processorBase, callContext);
    }
}
