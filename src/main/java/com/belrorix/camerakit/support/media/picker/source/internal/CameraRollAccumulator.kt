/*
 * Folds each incoming camera-roll result into a running accumulated value and emits every new
 * running value downstream. The class is both the upstream's subscriber and the subscription
 * handed downstream, so request() is passed straight through to the upstream. A merged value
 * carries a next-page loader only when the latest result reports another page. The done flag lets
 * only the first terminal signal reach the downstream.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import com.belrorix.camerakit.MediaProcessor

internal class CameraRollAccumulator(
    private val downstream: Subscriber2,
    private val paginator: ResultMerger,
    private var accumulatedState: Any?
) : Subscriber2, Subscription3 {

    private var upstream: Subscription3? = null

    private var done = false

    override fun onSubscribe(disposable: Subscription3) {
        if (DisposableCloser.validate(upstream, disposable)) {
            upstream = disposable
            downstream.onSubscribe(this)
            // The seed state reaches the downstream before any upstream value.
            downstream.onNext(accumulatedState)
        }
    }

    override fun onNext(state: Any?) {
        if (done) return
        val merged = try {
            val previousResult = accumulatedState as MediaProcessor.a_2.b_2.a_3
            val result = state as CameraRollResult
            // New items come first, followed by the previously accumulated ones.
            MediaProcessor.a_2.b_2.a_3(
                result.mediaItems + previousResult.a,
                if (result.hasNextPage) NextPageLoader(paginator.loader) else null
            )
        } catch (err: Throwable) {
            ErrorChecks.throwIfFatal(err)
            upstream!!.request()
            onError(err)
            return
        }
        accumulatedState = merged
        downstream.onNext(merged)
    }

    override fun onError(err: Throwable) {
        // Errors that arrive after termination go to the undeliverable-error reporter instead.
        when (done) {
            false -> {
                done = true
                downstream.onError(err)
            }

            else -> UndeliverableErrors.report(err)
        }
    }

    override fun onComplete() {
        when (done) {
            false -> {
                done = true
                downstream.onComplete()
            }

            else -> {}
        }
    }

    override fun request() = upstream!!.request()
}
