/*
 * Acts on each state-machine transition, dropping invalid ones and letting the side-effect event
 * of a valid one choose the repository work to run. The work is wrapped in a lazily started
 * coroutine on the repository's queue scope and sent through its channel. The published running
 * state is set to the target state only after that work has run.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.tinder.StateMachine
import app.config2.RunningStateEvent as RunEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import logging.Logger

internal class SideEffectHandler(
    private val repository: RunningStateRepositoryImpl,
) : (StateMachine.Transition<RunningState, RunEvent, RunEvent>) -> Unit {

    override fun invoke(effect: StateMachine.Transition<RunningState, RunEvent, RunEvent>) {
        // Invalid transitions carry no target state, so nothing is queued and runningState is left
        // as it was.
        if (effect !is StateMachine.Transition.Valid<RunningState, RunEvent, RunEvent>) return

        with(repository) {
            // Started lazily and handed to the queue scope's job queue
            val job = queueScope.scope.launch(start = CoroutineStart.LAZY) {
                when (val sideEffect = effect.sideEffect) {
                    RunEvent.OnPaused -> {
                        Logger.info("Got ready event")
                        // Reset runs in its own scope built from appScope, so this queued job
                        // finishes without waiting for it.
                        ScopeHolder.createDispatcherScope(appScope).launch {
                            reset()
                        }
                    }

                    RunEvent.OnReset -> {
                        Logger.info("Got countdown event")
                        val raceActive = raceTimeRepository.isRaceActive.value
                        locationCalibratorRepository.requestLocation()
                        // raceActive decides both which run type's last result is cleared and
                        // whether the hello is queued as pre-run.
                        val raceType = RunType.fromBoolean(raceActive)
                        runConfigPreferences.clearLastRunResult(raceType)
                        runEventQueueRepository.queueHello(preRun = !raceActive)
                    }

                    is RunEvent.OnStarted -> {
                        Logger.info("Got start event with resume flag = ${sideEffect.isResuming}")
                        loggerRepository.start(sideEffect.isResuming)
                        locationCalibratorRepository.stopLocationUpdates()

                        // A resumed start only restarts logging and stops location updates;
                        // persisting the Started state and queueing the start happen on fresh
                        // starts only.
                        if (!sideEffect.isResuming) {
                            persistState(
                                PersistableRunningState.Started(
                                    sideEffect.raceStartTimestamp,
                                    false
                                )
                            )

                            val duration = carDataRepository.timerValueInMillis.value
                            // The conversion truncates, so a timer value of 90500 ms queues a
                            // start with 90 seconds.
                            val countdownDurationInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration.toLong())
                            runEventQueueRepository.queueStart(countdownDurationInSeconds)
                        }
                    }

                    is RunEvent.OnLocationUpdate -> {
                        val distanceRemaining =
                            runEventQueueRepository.queuePositions(sideEffect.locations)

                        // A null distance leaves countdownValueFlow unchanged.
                        distanceRemaining?.let { countdownValueFlow.value = it.toInt() }
                    }

                    is RunEvent.OnEnded -> {
                        Logger.info("Got run ended event with reason ${sideEffect.reason} and resuming flag ${sideEffect.isResuming}")

                        // A resumed ending skips persisting, queueing the stop and recording the
                        // result, but the session cleanup and shutdowns below run either way.
                        if (!sideEffect.isResuming) {
                            persistState(
                                PersistableRunningState.Ended(sideEffect.reason)
                            )
                            runEventQueueRepository.queueStop(sideEffect.reason)
                            setLastRunResult()
                        }

                        localRunRepository.clearSession()
                        loggerRepository.stop()
                        audioLoggingRepository.stop()
                    }

                    is RunEvent.Idle -> Logger.warn("Got invalid location event")
                    else -> Logger.error("Invalid side effect ${effect.sideEffect}")
                }
                // Set last, also for Idle and unknown side effects, so observers see the new state
                // only after this job's work.
                runningState.value = effect.toState
            }
            // trySend does not suspend, and the lazy job runs only once whoever reads the channel
            // starts it.
            queueScope.channel.trySend(job)
        }
    }
}
