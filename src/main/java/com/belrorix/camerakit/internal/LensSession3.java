/*
 * Scoped component that adds nothing, and only passes its processor and call context to the base
 * class.
 */
package com.belrorix.camerakit.internal;

public final class LensSession3 extends ScopedBaseComponent {
    public LensSession3(ProcessorBase processorBase, CallContext callContext) {
        super(processorBase, callContext);
    }
}
