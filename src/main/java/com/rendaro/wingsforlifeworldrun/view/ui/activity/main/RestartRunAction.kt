/*
 * Starts the audio service, then opens the running screen with the in-progress start mode, and
 * finally finishes the main activity so that it leaves the back stack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode
import com.rendaro.wingsforlifeworldrun.service.audio.AudioService
import com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningActivity
import kotlin.jvm.functions.Function0

internal class RestartRunAction(
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        AudioService.Companion.start(activity)
        RunningActivity.Companion.start(activity, RunStartMode.InProgress)
        activity.finish()
    }
}
