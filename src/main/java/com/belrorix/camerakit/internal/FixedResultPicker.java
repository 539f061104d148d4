/*
 * Event source factory that hands back the same PickedResult for every request, whatever the
 * request context is.
 */
package com.belrorix.camerakit.internal;

public final class FixedResultPicker extends EventSourceFactory {

    public final PickedResult result;

    public FixedResultPicker(PickedResult result) {
        // Rejects a null result at construction, so create never returns null.
        Checks.checkNotNull(result, "result");
        this.result = result;
    }

    @Override
    public final PickedResult create(PickRequest context) {
        // The context is ignored, and every call returns the same object.
        return this.result;
    }

    @Override
    public final String toString() {
        return "FixedResultPicker(" + this.result + ")";
    }
}
