/*
 * Callback that writes the buffer index captured at construction into the pending entry of each
 * BufferSlot it receives.
 */
package com.belrorix.camerakit.internal;

public final class BufferIndexAction implements SingleObserver{
    public final int bufferIndex;
    public BufferIndexAction(int i){
        this.bufferIndex=i;
    }
    @Override
    public final void accept(BufferSlot bufferSlot){
        bufferSlot.pending.setBufferIndex(this.bufferIndex);
    }
}
