/*
 * Single observer that, when handed a BufferSlot, registers its stored slot listener with that
 * slot's pending collection.
 */
package com.belrorix.camerakit.internal;

public final class ListenerRegistration implements SingleObserver {
    public final SlotListener listener;

    public ListenerRegistration(SlotListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(BufferSlot proxyService) {
        proxyService.pending.register(this.listener);
    }
}
