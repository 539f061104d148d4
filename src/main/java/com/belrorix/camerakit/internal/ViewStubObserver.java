/*
 * Forwards each ViewStub it receives to the consumer currently held in the holder's reference, and
 * does nothing when that reference is empty.
 */
package com.belrorix.camerakit.internal;

import android.view.ViewStub;

import common.Consumer;

public final class ViewStubObserver implements Observer2 {
    public final ConsumerHolder holder;

    public ViewStubObserver(ConsumerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object obj) {
        ViewStub viewStub = (ViewStub) obj;
        Preconditions2.checkParameterNotNull(viewStub, "it");
        // The consumer is read on every call, so once it is cleared from the holder it stops
        // receiving stubs.
        Consumer consumer = (Consumer) this.holder.consumerRef.get();
        if (consumer != null) {
            consumer.accept(viewStub);
        }
    }
}
