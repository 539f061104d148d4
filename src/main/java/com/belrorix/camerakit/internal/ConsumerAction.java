/*
 * Visitor that sets one fixed MediaMetadata on every ActionTarget it visits through setMetadata,
 * using the instance given at construction.
 */
package com.belrorix.camerakit.internal;

public final class ConsumerAction implements ActionVisitor {
    public final MediaMetadata target;

    public ConsumerAction(MediaMetadata mediaMetadata) {
        this.target = mediaMetadata;
    }

    @Override
    public final void visit(ActionTarget msgConsumer) {
        int mode = ActionDefaults.MODE;
        msgConsumer.setMetadata(this.target);
    }
}
