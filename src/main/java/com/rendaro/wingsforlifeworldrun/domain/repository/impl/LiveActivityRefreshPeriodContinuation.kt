@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the suspended state of getLiveActivityRefreshPeriodInSeconds between resumptions.
internal class LiveActivityRefreshPeriodContinuation(
    private val repository: RunningStateRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Holds the whole Result, failure included, for the state machine to read.
        this.result = result
        // The sign bit tells the state machine that this call is a resumption.
        label = label or Int.MIN_VALUE
        // The return value goes straight back to the caller, including the suspension marker.
        return repository.getLiveActivityRefreshPeriodInSeconds(this)
    }
}
