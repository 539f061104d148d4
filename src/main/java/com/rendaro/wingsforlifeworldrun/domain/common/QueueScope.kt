package com.rendaro.wingsforlifeworldrun.domain.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Gives an IO scope with a supervisor job, so one failed child does not cancel the others, plus an
 * unlimited channel of jobs. A single consumer coroutine joins those jobs in arrival order.
 * Uncaught failures are logged and recorded in Crashlytics.
 */
class QueueScope {
    val scope: CoroutineScope

    val channel: Channel<Job>

    init {
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + ExceptionHandler(CoroutineExceptionHandler))

        // Queued items are awaited one after another
        val channel = Channel<Job>(Channel.UNLIMITED)
        scope.launch {
            // join also starts a lazy job, so jobs created with CoroutineStart.LAZY run one at a
            // time. Jobs that were already started are only awaited, not serialized.
            channel.consumeEach { it.join() }
        }
        this.channel = channel
    }

    /**
     * Registered under the CoroutineExceptionHandler key so the scope uses it as its handler.
     */
    class ExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.logException(exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
