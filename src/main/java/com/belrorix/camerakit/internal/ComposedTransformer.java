/*
 * ContentTransformer that chains several transformers into one by composing each of them onto the
 * upstream in array order.
 */
package com.belrorix.camerakit.internal;

public final class ComposedTransformer implements ContentTransformer {
    public final ContentTransformer[] transformers;

    public ComposedTransformer(ContentTransformer[] contentTransformers) {
        this.transformers = contentTransformers;
    }

    @Override
    public final CompletionCallback apply(AbstractEmitterTask abstractEmitterTask) {
        ContentTransformer[] contentTransformers = this.transformers;
        Preconditions2.checkNotNullParameter(contentTransformers, "$contentTransformers");
        Preconditions2.checkNotNullParameter(abstractEmitterTask, "upstream");
        for (ContentTransformer transformer : contentTransformers) {
            AbstractEmitterTask composed = abstractEmitterTask.compose(transformer);
            Preconditions2.checkNotNullExpressionValue(composed, "acc.compose(value)");
            abstractEmitterTask = composed;
        }
        return abstractEmitterTask;
    }
}
