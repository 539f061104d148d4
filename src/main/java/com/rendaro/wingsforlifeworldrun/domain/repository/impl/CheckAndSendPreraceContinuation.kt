@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the suspended state of checkAndSendPrerace between resumptions.
internal class CheckAndSendPreraceContinuation(
    private val repository: RunningStateRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedRepository: RunningStateRepositoryImpl? = null
    var cachedDistance: Double? = null
    var cachedLocation: CachedLocation? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The whole Result is stored, failure included, rather than an unwrapped value.
        this.result = result
        // The sign bit tells the state machine that this call is a resumption.
        label = label or Int.MIN_VALUE
        // Re-enters with this object as the continuation; the first argument is always null on
        // resumption.
        return repository.checkAndSendPrerace(null, this)
    }
}
