/*
 * Provides one shared coroutine scope for the library's background work. Its SupervisorJob keeps
 * one child's failure from cancelling its siblings. Its handler sends uncaught exceptions to
 * AppKitModule.logger, creating that logger on first use.
 */
package com.dorrilix.analytics.domain

import com.dorrilix.analytics.di.AppKitModule
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal object AnalyticsScope {

    // Uncaught coroutine exceptions are only logged
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppKitModule.logger.logException(exception)
        }

    }

    internal val scope = CoroutineScope(SupervisorJob() + exceptionHandler)

}
