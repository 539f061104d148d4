/*
 * Timed operation that runs the frame-reader task each time it is measured and returns -1 instead
 * of a measured duration.
 */
package com.belrorix.camerakit.internal;

public final class DelayedAction extends TimedOperation {
    public final FrameReaderTask action;

    public DelayedAction(String str, FrameReaderTask frameReaderTask) {
        super(str, true);
        this.action = frameReaderTask;
    }

    @Override
    public final long measure() {
        this.action.get();
        return -1L;
    }
}
