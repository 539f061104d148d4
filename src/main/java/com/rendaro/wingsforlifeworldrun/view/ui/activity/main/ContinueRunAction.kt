/*
 * Resumes a run already in progress: it starts the audio service, opens the running screen in
 * in-progress mode, then finishes the main activity so it leaves the back stack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode
import com.rendaro.wingsforlifeworldrun.service.audio.AudioService
import com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningActivity
import kotlin.jvm.functions.Function0

internal class ContinueRunAction(
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        AudioService.Companion.start(activity)
        RunningActivity.Companion.start(activity, RunStartMode.InProgress)
        activity.finish()
    }
}
