package com.rendaro.wingsforlifeworldrun.domain.common

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import logging.Logger

/**
 * Holds a scope with a supervisor job and a handler that logs uncaught failures.
 * createDispatcherScope adds Dispatchers.IO but keeps the same job, so cancelling scope also
 * cancels coroutines in the derived scope.
 */
class ScopeHolder {

    /**
     * With no dispatcher set, coroutines launched here run on Dispatchers.Default.
     */
    val scope = CoroutineScope(SupervisorJob() + LogExceptionHandler(CoroutineExceptionHandler))

    companion object {
        // Lets Java callers call this as ScopeHolder.createDispatcherScope.
        @JvmStatic
        fun createDispatcherScope(holder: ScopeHolder): CoroutineScope = holder.scope + Dispatchers.IO
    }

    /**
     * Only logs, unlike the handler in QueueScope, which also records to Crashlytics.
     */
    class LogExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.logException(exception)
        }
    }
}

/**
 * The application scope on the IO dispatcher, as ScopeHolder.createDispatcherScope.
 */
fun ScopeHolder.createDispatcherScope(): CoroutineScope = ScopeHolder.createDispatcherScope(this)
