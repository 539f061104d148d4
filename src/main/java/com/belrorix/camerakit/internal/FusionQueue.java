package com.belrorix.camerakit.internal;

/** A queue that a stream operator can fuse with its upstream, and dispose. */
public interface FusionQueue extends Disposable, SimpleQueue {
    int requestFusion(int mode);
}
