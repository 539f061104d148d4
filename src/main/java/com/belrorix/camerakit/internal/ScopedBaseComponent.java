/*
 * Abstract BaseComponent subtype that only passes both constructor arguments to super.
 */
package com.belrorix.camerakit.internal;

public abstract class ScopedBaseComponent extends BaseComponent {
    public ScopedBaseComponent(ProcessorBase source, CallContext factory) {
        super(source, factory);
    }
}
