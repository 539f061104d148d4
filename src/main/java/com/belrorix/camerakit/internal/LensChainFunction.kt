/*
 * Maps a list of Prioritized items, passing each item through the transformer's policies in order.
 * An empty list gives ro0.a, and a non-empty list gives AbstractEmitterTask.just of the
 * transformed list.
 */
package com.belrorix.camerakit.internal

internal class LensChainFunction(
    private val retryWhenTransformer: RetryWhenTransformer
) : Mapper {
    override fun apply(lenses: Any): Any = (lenses as List<*>).run {
        if (isEmpty()) {
            ro0.a
        } else {
            @Suppress("UNCHECKED_CAST")
            AbstractEmitterTask.just(
                (lenses as List<Prioritized>).map { input ->
                    var transformed = input
                    // Each policy sees the output of the policy before it. When subscribe returns
                    // null, that policy leaves the item unchanged.
                    retryWhenTransformer.policies.forEach { policy ->
                        val key = policy.subscribe(input = transformed)
                        if (key != null) {
                            // The key the policy returned is used to create the timer that goes
                            // with this transformation.
                            transformed = policy.transform(
                                input = transformed,
                                delaySubscription = retryWhenTransformer.timer.create(key)
                            )
                        }
                    }
                    transformed
                }
            )
        }
    }
}
