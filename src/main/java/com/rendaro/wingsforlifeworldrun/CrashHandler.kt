package com.rendaro.wingsforlifeworldrun

import com.jakewharton.processphoenix.ProcessPhoenix
import com.rendaro.wingsforlifeworldrun.domain.exception.RecoveredException
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.Logger

class CrashHandler(
    private val app: WflApp
) : Thread.UncaughtExceptionHandler {

    /**
     * Reads runningStateRepository's current state, so that lateinit field must be set before any
     * crash reaches here.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        with(app) {
            // Restart the process unless the app is idle; the crash is then reported as recovered
            val rebirth = runBlocking { runningStateRepository.runningStateFlow.first().first } != RunningState.Ready
            if (rebirth) {
                Logger.logMessage("Triggering rebirth after '$ex'")
                ProcessPhoenix.triggerRebirth(this)
            }
            Logger.logMessage("Redirecting '$ex' to handler '$previousUncaughtHandler'")
            // With no previous handler, the exception is only logged and goes no further.
            previousUncaughtHandler?.uncaughtException(thread, if (rebirth) RecoveredException(ex) else ex)
        }
    }
}
