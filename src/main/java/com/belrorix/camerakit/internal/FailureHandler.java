/*
 * Visitor that releases the resource it is handed; the constructor ignores both of its arguments.
 */
package com.belrorix.camerakit.internal;

public final class FailureHandler implements ActionVisitor {
    public FailureHandler(ComponentContext componentContext, Exception exc) {
    }

    @Override
    public final void handle(ReleasableResource releasableResource) {
        ((ObservableResource) releasableResource).release();
    }
}
