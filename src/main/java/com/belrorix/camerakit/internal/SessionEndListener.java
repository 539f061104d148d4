/*
 * Visitor that casts each visited target to ReleasableResource and tells it the session ended. Its
 * constructor keeps none of its arguments.
 */
package com.belrorix.camerakit.internal;

public final class SessionEndListener implements ActionVisitor {
    public SessionEndListener(ComponentContext componentContext, boolean freeze, int audioLevel) {
    }

    @Override
    public final void visit(ActionTarget eventListener) {
        ((ReleasableResource) eventListener).onSessionEnd();
    }
}
