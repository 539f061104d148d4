/*
 * Factory that builds a CompletionCallback wrapped around the next emitter task.
 */
package com.belrorix.camerakit.internal;

public interface TransformFactory {

    CompletionCallback create(AbstractEmitterTask next);
}
