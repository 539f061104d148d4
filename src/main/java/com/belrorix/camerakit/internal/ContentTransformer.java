package com.belrorix.camerakit.internal;

/** What ComposedTransformer have in common. */
public interface ContentTransformer {
    CompletionCallback apply(AbstractEmitterTask p0);
}
