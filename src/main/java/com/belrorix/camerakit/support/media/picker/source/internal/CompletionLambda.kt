/*
 * Callback that asks its tracker to drain only while its submitted and completed counts differ.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class CompletionLambda(private val owner: PendingTracker) : () -> Unit {
    override fun invoke() {
        if (owner.submitted.get() != owner.completed.get()) {
            owner.drain()
        }
    }
}
