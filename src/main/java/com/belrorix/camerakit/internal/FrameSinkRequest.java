package com.belrorix.camerakit.internal;

/**
 * A request for frames that a {@link com.belrorix.camerakit.FrameSinkProvider.FrameSinkFactory}
 * answers by creating a frame source; the engine that issues it gives it its members.
 */
public interface FrameSinkRequest {
}
