package com.rendaro.wingsforlifeworldrun.domain.common

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.l2_2
import kotlinx.coroutines.plus
import kotlinx.coroutines.v0_2
import logging.Logger2

class ScopeHolder {

    val scope = CoroutineScope(l2_2.b() + LogExceptionHandler(CoroutineExceptionHandler))

    companion object {
        @JvmStatic
        fun createDispatcherScope(holder: ScopeHolder): CoroutineScope = holder.scope + v0_2.b
    }

    /**
     * Only logs; unlike QueueScope's handler, nothing goes to the crash reporter.
     */
    class LogExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.logException(exception)
        }
    }
}
