package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key comes from the caller, so this handler can be installed under whatever handler key the
 * context expects.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // records the uncaught exception instead of letting it propagate
        j6.a_2.a(t6.a_2.a).c(exception)
    }
}
