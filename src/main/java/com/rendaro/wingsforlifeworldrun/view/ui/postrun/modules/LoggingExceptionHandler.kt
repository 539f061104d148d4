/*
 * Sends uncaught coroutine exceptions to Crashlytics through a context element that serves as the
 * coroutine exception handler.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller passes in the key that this element is stored under in a coroutine context.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // records the uncaught exception instead of letting it propagate
        Firebase.crashlytics.recordException(exception)
    }
}
