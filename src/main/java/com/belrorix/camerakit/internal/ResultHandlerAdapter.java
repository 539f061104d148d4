/*
 * Observer that, for each buffer slot, registers the stored channel listener with the slot's
 * pending field.
 */
package com.belrorix.camerakit.internal;

public final class ResultHandlerAdapter implements SingleObserver {
    public final ChannelRef listener;

    public ResultHandlerAdapter(ChannelRef channelRef) {
        this.listener = channelRef;
    }

    @Override
    public final void handle(BufferSlot bufferSlot) {
        bufferSlot.pending.register(this.listener);
    }
}
