package com.rendaro.wingsforlifeworldrun.domain.common

import crashes.crashReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.l2_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.p1_2
import kotlinx.coroutines.v0_2
import logging.Logger2
import services.Services

class QueueScope {
    val scope: CoroutineScope

    val channel: Channel<p1_2>

    init {
        // The handler logs each failure in this scope and sends it to the crash reporter.
        scope = CoroutineScope(v0_2.b + l2_2.b() + ExceptionHandler(CoroutineExceptionHandler))

        // Queued items are awaited one after another
        val channel = Channel<p1_2>(Channel.UNLIMITED)
        scope.launch {
            // An exception from one item ends this loop, so later items are not processed.
            channel.consumeEach { it.D0() }
        }
        this.channel = channel
    }

    class ExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.logException(exception)
            Services.crashReporter.recordException(exception)
        }
    }
}
