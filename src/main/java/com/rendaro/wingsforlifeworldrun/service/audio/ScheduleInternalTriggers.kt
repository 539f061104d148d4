/*
 * Turns a list of audio triggers into coroutines, each watching a repository flow and calling
 * manager.checkTriggers(trigger) when the watched value changes. Several kinds (distance, time,
 * goalReached, distanceToCatcherCar, catcherCarStart) keep a Ref.BooleanRef that latches true the
 * first time its condition is met and is shared with the flow wrapped around the source. Every
 * launched flow goes through distinctUntilChanged, so repeated identical values do not re-run the
 * check. The Jobs from launchIn are collected and appended to manager.pendingJobs, while
 * fanCheering triggers are only queued on manager.triggerQueue.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Each trigger yields at most one Job, and every flow is launched in the given scope, so the
 * caller's scope owns its lifetime.
 */
suspend fun scheduleInternalTriggers(scope: CoroutineScope, triggers: List<AudioTrigger>, manager: AudioTriggerPlayer): Boolean {
    val jobs = mutableListOf<Job>()
    triggers.forEach { trigger ->
        val job: Job? = when {
            // Triggers bound to another catcher car start time are skipped
            trigger.dependencies?.find { it.type == "catcherCarStart" }?.let { dependency ->
                dependency.time?.let {
                    // A catcherCarStart dependency with a null time also skips the trigger, and
                    // triggers with no such dependency pass through. Example: time 1800 and a
                    // timer of 1800500 ms truncate to 1800 seconds, so the trigger is scheduled.
                    it.toLong() == TimeUnit.MILLISECONDS.toSeconds(manager.carDataRepository.timerValueInMillis.value)
                } != true
            } == true -> {
                null
            }

            trigger.triggerType == "distance" -> {
                // A null triggerNumeric makes let return null, so no flow is launched and no Job
                // is kept.
                trigger.triggerNumeric?.let { threshold ->
                    val inRunningWindow = Ref.BooleanRef()
                    // toInt truncates, so 999.9 stays below a threshold of 1000.
                    val source = manager.runningStateRepository.distance().map { it.toInt() }
                        .onEach { if (it >= threshold) inRunningWindow.element = true }
                    val flow = ThresholdIntFlow(source, inRunningWindow, threshold, manager).distinctUntilChanged()
                    flow.onEach {
                        manager.checkTriggers(trigger)
                    }.launchIn(scope)
                }
            }

            trigger.triggerType == "time" -> {
                trigger.triggerNumeric?.let { threshold ->
                    val thresholdMillis = threshold.toLong()
                    val inTimeWindow = Ref.BooleanRef()
                    // On race day the threshold is measured against race time, otherwise against
                    // the runner's own elapsed time, and in both cases in milliseconds.
                    val source = if (manager.isRaceDay) manager.raceTimeRepository.elapsedRaceTimeMilliseconds else manager.runningStateRepository.elapsedTime()
                    val timeSource = source
                        .onEach { millis ->
                            if (millis >= thresholdMillis) inTimeWindow.element = true
                        }
                    // Example: threshold 60000 latches inTimeWindow once the source reaches 60000
                    // ms.
                    val flow = ElapsedTimeFlow(timeSource, inTimeWindow, thresholdMillis).distinctUntilChanged()
                    flow.onEach {
                        manager.checkTriggers(trigger)
                    }.launchIn(scope)
                }
            }

            trigger.triggerType == "custom" -> {
                when (trigger.trigger) {
                    "caught" -> CaughtByCarEndFlow(manager.runningStateRepository.observeRunningState())
                        .distinctUntilChanged()
                        .onEach {
                            manager.checkTriggers(trigger)
                        }.launchIn(scope)

                    "finished" -> UserEndedFlow(manager.runningStateRepository.observeRunningState())
                        .distinctUntilChanged()
                        .onEach {
                            manager.checkTriggers(trigger)
                        }.launchIn(scope)

                    "startButtonPressed" -> PositiveLongFilterFlow(manager.runningStateRepository.elapsedTime(), manager)
                        .distinctUntilChanged()
                        .onEach {
                            manager.checkTriggers(trigger)
                        }.launchIn(scope)

                    "goalReached" -> {
                        val achieved = Ref.BooleanRef()
                        val source = manager.runningStateRepository.goalReached()
                            .onEach { if (it) achieved.element = true }
                        val flow = GatedBooleanFlow(source, achieved, manager).distinctUntilChanged()

                        flow.onEach {
                            manager.checkTriggers(trigger)
                        }.launchIn(scope)
                    }

                    "appOpened" -> {
                        // Without a timeBetween dependency carrying both start and end the branch
                        // yields null and nothing is launched.
                        trigger.dependencies?.find { it.type == "timeBetween" }
                            ?.takeIf { it.start != null && it.end != null }
                            ?.let { dep ->
                                TriggerWindowFilterFlow(manager.networkTimeRepository.getTimeState(), dep, manager)
                                    .distinctUntilChanged()
                                    .onEach {
                                        manager.checkTriggers(trigger)
                                    }.launchIn(scope)
                            }
                    }

                    "distanceToCatcherCar" -> {
                        // Uses the first dependency whatever its type, and a missing dependency or
                        // distance schedules nothing.
                        trigger.dependencies?.firstOrNull()?.distance?.toDouble()?.let { targetDistance ->
                            val isTriggered = Ref.BooleanRef()
                            // combine emits only after all three flows have produced a value, then
                            // again on each emission from any of them.
                            val combined = combine(
                                manager.runningStateRepository.observeRunningState(),
                                manager.runningStateRepository.distance(),
                                manager.carDataRepository.carTraveledDistanceInMeters
                            ) { runState, runningDistance, carDistance ->
                                if (runningDistance - carDistance < targetDistance) {
                                    // Latched, so the result stays true even if the runner pulls
                                    // away again. Example: runner 5000, car 4600, target 500 gives
                                    // a gap of 400, which is below 500.
                                    isTriggered.element = true
                                }
                                isTriggered.element
                            }
                            BooleanGateFlow(combined, manager)
                                .distinctUntilChanged()
                                .onEach {
                                    manager.checkTriggers(trigger)
                                }.launchIn(scope)
                        }
                    }

                    "catcherCarApproaching" -> RaceGatedBooleanFlow(manager.runningStateRepository.catcherCarApproaching(), manager)
                        .distinctUntilChanged()
                        .onEach {
                            manager.checkTriggers(trigger)
                        }.launchIn(scope)

                    "catcherCarStart" -> {
                        val inRace = Ref.BooleanRef()
                        val source = manager.carDataRepository.carTraveledDistanceInMeters
                            .onEach { if (it != 0.0) inRace.element = true }
                        PositiveSpeedFlow(source, inRace, manager)
                            .distinctUntilChanged()
                            .onEach {
                                manager.checkTriggers(trigger)
                            }.launchIn(scope)
                    }

                    "fanCheering" -> {
                        // The contains check keeps the same trigger from being queued twice across
                        // calls.
                        if (!manager.triggerQueue.contains(trigger)) {
                            manager.triggerQueue.add(trigger)
                        }
                        null
                    }

                    else -> null
                }
            }

            else -> null
        }
        // Only non-null Jobs are kept, so skipped and queued-only triggers add nothing.
        job?.let(jobs::add)
    }
    // Returns the Boolean reported by addAll, which by the collection contract tells whether
    // pendingJobs changed.
    return manager.pendingJobs.addAll(jobs)
}
