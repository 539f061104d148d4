/*
 * Closes the stream held by each StreamHolder it is given.
 */
package com.belrorix.camerakit.internal;

public final class CloseStreamAction implements SingleObserver {
    @Override
    public final void accept(StreamHolder holder) {
        holder.stream.close();
    }
}
