/*
 * Passes a ProcessorBase source and a CallContext to ScopedBaseComponent and adds no behaviour.
 */
package com.belrorix.camerakit.internal;

public final class ScopedSubscribeOn extends ScopedBaseComponent {

    public ScopedSubscribeOn(ProcessorBase source, CallContext scheduler) {
        super(source, scheduler);
    }
}
