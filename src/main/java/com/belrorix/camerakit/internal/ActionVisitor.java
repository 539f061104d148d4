package com.belrorix.camerakit.internal;

/** Visits an action target. */
public interface ActionVisitor {
    void visit(ActionTarget target);
}
