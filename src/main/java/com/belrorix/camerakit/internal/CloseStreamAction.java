package com.belrorix.camerakit.internal;

public final class CloseStreamAction implements Subscriber3 {
    @Override
    public final void accept(StreamHolder holder) {
        holder.stream.close();
    }
}
