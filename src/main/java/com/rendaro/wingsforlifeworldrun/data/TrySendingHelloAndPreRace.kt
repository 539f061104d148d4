/*
 * Sends hello followed by prerace, but only while the stored running state is RunningReadyState.
 */
package com.rendaro.wingsforlifeworldrun.data

import com.rendaro.wingsforlifeworldrun.ui.running.RunningReadyState
import logging.Logger

suspend fun ApplicationRunningViewModel.trySendingHelloAndPreRace(preRace: Boolean) {
    val isRunStateRunning = runStatePreferences.getRunningState() == RunningReadyState
    if (!isRunStateRunning){
        return
    }
    Logger.log("Sending hello and prerace")
    runEventManager.sendHello(preRace = preRace)
    // Runs only after sendHello returns, so prerace follows hello here.
    runEventManager.sendPrerace()
}
