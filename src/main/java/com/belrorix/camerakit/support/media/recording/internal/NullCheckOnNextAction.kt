/*
 * Hands one value to a subscriber, then has the dispatcher run its ready steps. A null value fails
 * the subscriber, and a non-null one is queued unless the subscriber is already disposed.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.n0_2
import app.recording.t1_2
import app.recording.z4_2
import app.recording.DagMachineImpl
import app.recording.GraphVertex

internal class NullCheckOnNextAction(
        private val dispatcher: DagMachineImpl,
        private val value: GraphVertex?,
        private val subscriber: z4_2,
        private val controller: n0_2
) : () -> Unit {

    override fun invoke()  {
        val sub= (subscriber as ResumableResult)

        if (value == null) {
            sub.fail(
                    NullPointerException(
                            "onNext called with a null value." +
                                    " Null values are generally not allowed in 3.x operators and sources."))
        } else if (!StateChecks.isDisposed(sub.get() as t1_2)) {
            sub.queue.offer(value)
        }

        // Runs on every path: after a failure, after queuing the value, and when the value is
        // dropped because the subscriber was disposed.
        dispatcher.runReadySteps(subscriber, controller)
    }
}
