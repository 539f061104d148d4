/*
 * Starts a run in the mode the caller chooses: it starts the audio service, opens the running
 * screen with that mode, then finishes the main activity. The mode is forwarded exactly as given.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode
import com.rendaro.wingsforlifeworldrun.service.audio.AudioService
import com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningActivity
import kotlin.jvm.functions.Function1

internal class StartRunWithModeAction(
    private val activity: MainActivity
) : Function1<RunStartMode, Unit> {
    override fun invoke(runStartMode: RunStartMode) {
        AudioService.Companion.start(activity)
        RunningActivity.Companion.start(activity, runStartMode)
        activity.finish()
    }
}
