/*
 * Runs the start action. When shouldStart is true, it logs the run start, starts the audio
 * foreground service, dispatches the countdown action and starts the running service. In every
 * case, it then calls j_2.H on the main container with the runningFragment action id.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.service.AudioService
import com.rendaro.wingsforlifeworldrun.service.ForegroundRunningService
import com.rendaro.wingsforlifeworldrun.ui.running.StartCountdownAction
import y7.j_2

class PreRaceStartAction(private val shouldStart: Boolean, private val fragment: PreRaceFragment, private val context: Context) : () -> Unit {
    override fun invoke() {
        if (shouldStart) {
            fragment.analytics.logEvent(AnalyticsEvent.RUN_STARTED)
            context.startForegroundService(Intent(context, AudioService::class.java))
        }

        if (shouldStart) {
            fragment.applicationRunningViewModel.processAction(StartCountdownAction)
            ForegroundRunningService.start(fragment.requireContext())
        }
        // A fragment's activity is null while it is detached, and in that case the navigation step
        // is skipped.
        fragment.activity?.let {
            j_2.H(it, R.id.main_container).l(
                R.id.action_navigationFragment_to_runningFragment,
                null
            )
        }
    }
}
