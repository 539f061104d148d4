/*
 * Visitor that casts each target to ReleasableResource and calls onStreamStart followed directly
 * by onStreamFinish; a target of another type makes the cast throw.
 */
package com.belrorix.camerakit.internal;

public final class StreamFinisher implements ActionVisitor {
    public StreamFinisher(ComponentContext componentContext, int i, TrackInfo trackInfo, TrackInfo otherTrackInfo) {
    }

    @Override // com.belrorix.camerakit.internal.ActionVisitor
    public final void visit(ActionTarget actionTarget) {
        ReleasableResource resource = (ReleasableResource) actionTarget;
        resource.onStreamStart();
        resource.onStreamFinish();
    }
}
