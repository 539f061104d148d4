/*
 * Holds the state of a suspended HostCollector emit call, its last result and its label. It
 * resumes through invokeSuspend, which hands itself back to emit with a null value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rendaro.wingsforlifeworldrun.domain.datasource.api.interceptor

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import network.HostCollector

class HostSelectionInterceptorMapContinuation(
    val collector: HostCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    // Stores the result, marks the continuation as resumed and re-enters emit
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Int.MIN_VALUE sets only the top bit, so the lower bits of label keep their value.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
