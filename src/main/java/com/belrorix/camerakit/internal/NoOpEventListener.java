/*
 * Frame callback that does nothing beyond casting the dispatcher to ReleasableResource, which
 * throws ClassCastException for other types. The set argument is ignored.
 */
package com.belrorix.camerakit.internal;

public final class NoOpEventListener implements FrameCallback {
    @Override
    public final void onFrame(ActionTarget dispatcher, IntSparseSet strings) {
        ReleasableResource capture = (ReleasableResource) dispatcher;
    }
}
