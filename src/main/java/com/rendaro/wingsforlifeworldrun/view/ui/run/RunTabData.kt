/*
 * Holds the run tab's state and computes derived flags once at construction, so changed inputs
 * need a new instance, such as one made by copy.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run

import app.audio.AudioDownloadStatus
import app.config2.RunConfig
import app.config2.TimelineState
import com.rendaro.wingsforlifeworldrun.domain.model.CatcherCarDeployed
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.MidnightAfterRaceDay
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode

data class RunTabData(
    val config: RunConfig,
    val myLocation: LocationUpdate,
    val runningState: RunningState,
    val stateByTime: TimelineState,
    val relativeTime: Long,
    val carTimerIndex: Int,
    val audioStatus: AudioDownloadStatus,
    val action: RunAction = RunAction.NoAction,
) {
    val isPendingStart = !config.isRegistered && config.hasFlagshipParticipant

    /**
     * Started and InProgress map to InProgress; Ended maps to CarEnded when CaughtByCar, else
     * UserEnded; anything else is NotStarted.
     */
    val runStartMode = when (runningState) {
        is PersistableRunningState.Started, RunningState.InProgress -> RunStartMode.InProgress
        is PersistableRunningState.Ended ->
            if (runningState.reason == EndRunReason.CaughtByCar) RunStartMode.CarEnded else RunStartMode.UserEnded
        else -> RunStartMode.NotStarted
    }

    /**
     * && binds before ||: before deployment the window also needs userAlreadyRan; from deployment
     * to midnight it holds regardless.
     */
    val isCarDeploymentActive = stateByTime.isBetween(RaceStarted, CatcherCarDeployed) && config.userAlreadyRan ||
            stateByTime.isBetween(CatcherCarDeployed, MidnightAfterRaceDay)

    /**
     * Shown in the prep-run period until onboarding has been shown.
     */
    val shouldShowCountdown = !config.onboardingRunShown && config.isPrepRunPeriod
}
