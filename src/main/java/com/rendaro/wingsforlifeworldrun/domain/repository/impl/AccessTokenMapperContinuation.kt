@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for AccessTokenMapper.emit. Each time emit suspends it resumes here, and emit
 * is called again with this object.
 */
class AccessTokenMapperContinuation(
    // Collector whose emit is resumed through this continuation
    val repository: AccessTokenMapper,
    continuation: Continuation<Any?>?
): ContinuationImpl(continuation) {

    // Will hold result of suspension (success or exception)
    var result: Any? = null

    // Field, that can be treated, as label or state of state-machine
    var state: Int = 0

    /**
     * This method is invoked from inside 'resumeWith', which means it represents already
     * suspended function execution.
     *
     * This method specifies how execution should continue after the suspension.
     **/
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Store result in the local field
        this.result = result
        // Set the highest bit of the label to mark this continuation as being resumed
        state = state or Integer.MIN_VALUE
        // result and the sign bit are stored before re-entering emit. OR keeps the low bits, so
        // state 3 becomes -2147483645.
        return repository.emit(null, this)
    }
}
