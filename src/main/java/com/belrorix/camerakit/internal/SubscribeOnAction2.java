/*
 * For each BufferSlot it receives, schedules a SeekTask for the source and that slot on the slot's
 * pending field.
 */
package com.belrorix.camerakit.internal;

public final class SubscribeOnAction2 implements SingleObserver {
    public final VideoBufferSource source;

    public SubscribeOnAction2(VideoBufferSource source) {
        this.source = source;
    }

    @Override
    public final void accept(BufferSlot frame) {
        frame.pending.schedule(new SeekTask(source, frame));
    }

}
