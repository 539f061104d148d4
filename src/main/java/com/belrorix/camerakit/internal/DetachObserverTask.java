/*
 * Clears the owner's observer slot when this observer is detached, leaving it alone if a newer
 * observer has already replaced it.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class DetachObserverTask implements IoAction {
    public final TextInputBuilder owner;
    public final Observer observer;

    public DetachObserverTask(TextInputBuilder textInputBuilder, Observer observer) {
        this.owner = textInputBuilder;
        this.observer = observer;
    }

    @Override
    public final void run() {
        boolean success = false;
        TextInputBuilder owner = this.owner;
        Preconditions2.checkNotNullParameter(owner, "this$0");
        Observer observer = this.observer;
        Preconditions2.checkNotNullParameter(observer, "$observer");
        AtomicReference observerRef = owner.observerRef;
        // Retries only while the slot still holds this observer; once it holds anything else the
        // loop stops without clearing.
        while(true) {
            if(observerRef.compareAndSet(observer, null)) {
                success = true;
                break;
            }
            if(observerRef.get() != observer) {
                success = false;
                break;
            }
        }
        // Failure means another observer took the slot first; it is logged, not thrown, and the
        // newer observer stays in place.
        if(!success) {
            LensLibraryLog.logger.log("AttachTextInputToCamera", "New input preview observer subscribed before previous one was disposed.");
        }
    }
}
