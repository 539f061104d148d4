package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import java.util.concurrent.TimeUnit
import kotlin.collections.y
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.E
import kotlinx.coroutines.flow.h
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun scheduleInternalTriggers(scope: CoroutineScope, triggers: List<AudioTrigger>, manager: AudioTriggerPlayer): Boolean {
    val jobs = mutableListOf<Job>()
    triggers.forEach { trigger ->
        val job: Job? = when {
            // Triggers bound to another catcher car start time are skipped
            trigger.dependencies?.find { it.type == "catcherCarStart" }?.let { dependency ->
                dependency.time?.let {
                    // A catcherCarStart dependency is compared in whole seconds. A start time of
                    // 3_600_000 ms becomes 3600, so only a dependency time of 3600 keeps the
                    // trigger. A missing dependency time also skips it.
                    it.toLong() == TimeUnit.MILLISECONDS.toSeconds(manager.carDataRepository.catcherCarStartTime().value)
                } != true
            } == true -> {
                // Skipped triggers create no job and are not added to pendingJobs.
                null
            }

            trigger.triggerType == "distance" -> {
                // Without triggerNumeric no job is launched.
                trigger.triggerNumeric?.let { threshold ->
                    val inRunningWindow = Ref.BooleanRef()
                    // The latch is set once the distance reaches the threshold (inclusive) and is
                    // never reset.
                    val source = manager.runningStateRepository.distance()
                        .onEach { if (it >= threshold) inRunningWindow.element = true }
                    val flow = ThresholdIntFlow(source, inRunningWindow, threshold, manager).E()
                    flow.onEach {
                        manager.checkTriggers(trigger)
                    }.launchIn(scope)
                }
            }

            trigger.triggerType == "time" -> {
                trigger.triggerNumeric?.let { threshold ->
                    val thresholdMillis = threshold.toLong()
                    val inTimeWindow = Ref.BooleanRef()
                    // On race day the race clock drives time triggers; otherwise the runner's own
                    // elapsed time does.
                    val source = if (manager.isRaceDay) manager.raceTimeRepository.raceElapsedTime() else manager.runningStateRepository.elapsedTime()
                    val timeSource = source
                        .onEach { millis ->
                            if (millis > thresholdMillis) inTimeWindow.element = true
                        }
                    val flow = ElapsedTimeFlow(timeSource, inTimeWindow, thresholdMillis).E()
                    flow.onEach {
                        manager.checkTriggers(trigger)
                    }.launchIn(scope)
                }
            }

            trigger.triggerType == "custom" -> {
                when (trigger.trigger) {
                    "caught" -> CaughtByCarEndFlow(manager.runningStateRepository.runState())
                        .E()
                        .onEach {
                            manager.checkTriggers(trigger)
                        }.launchIn(scope)

                    "finished" -> UserEndedFlow(manager.runningStateRepository.runState())
                        .E()
                        .onEach {
                            manager.checkTriggers(trigger)
                        }.launchIn(scope)

                    "startButtonPressed" -> PositiveLongFilterFlow(manager.runningStateRepository.elapsedTime(), manager)
                        .E()
                        .onEach {
                            manager.checkTriggers(trigger)
                        }.launchIn(scope)

                    "goalReached" -> {
                        val achieved = Ref.BooleanRef()
                        val source = manager.runningStateRepository.goalReached()
                            .onEach { if (it) achieved.element = true }
                        val flow = GatedBooleanFlow(source, achieved, manager).E()

                        flow.onEach {
                            manager.checkTriggers(trigger)
                        }.launchIn(scope)
                    }

                    "appOpened" -> {
                        // The trigger is scheduled only when a timeBetween dependency has both
                        // start and end; otherwise nothing is launched.
                        trigger.dependencies?.find { it.type == "timeBetween" }
                            ?.takeIf { it.start != null && it.end != null }
                            ?.let { dep ->
                                TriggerWindowFilterFlow(manager.raceTimeRepository.currentTime(), dep, manager)
                                    .E()
                                    .onEach {
                                        manager.checkTriggers(trigger)
                                    }.launchIn(scope)
                            }
                    }

                    "distanceToCatcherCar" -> {
                        // A missing distance on the selected dependency means no job for this
                        // trigger.
                        trigger.dependencies?.y()?.distance?.toDouble()?.let { targetDistance ->
                            val isTriggered = Ref.BooleanRef()
                            val combined = h(
                                manager.runningStateRepository.runState(),
                                manager.runningStateRepository.distance(),
                                manager.carDataRepository.catcherCarDistance()
                            ) { runState, runningDistance, carDistance ->
                                if (runningDistance - carDistance < targetDistance) {
                                    isTriggered.element = true
                                }
                                runState to isTriggered.element
                            }
                            BooleanGateFlow(combined, manager)
                                .E()
                                .onEach {
                                    manager.checkTriggers(trigger)
                                }.launchIn(scope)
                        }
                    }

                    "catcherCarApproaching" -> RaceGatedBooleanFlow(manager.runningStateRepository.catcherCarApproaching(), manager)
                        .E()
                        .onEach {
                            manager.checkTriggers(trigger)
                        }.launchIn(scope)

                    "catcherCarStart" -> {
                        val inRace = Ref.BooleanRef()
                        val source = manager.carDataRepository.catcherCarDistance()
                            .onEach { if (it != 0) inRace.element = true }
                        PositiveSpeedFlow(source, inRace, manager)
                            .E()
                            .onEach {
                                manager.checkTriggers(trigger)
                            }.launchIn(scope)
                    }

                    "fanCheering" -> {
                        // fanCheering is queued at most once rather than launched, so it yields no
                        // job.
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
        job?.let(jobs::add)
    }
    // Jobs are handed over in one batch after every trigger has been processed.
    return manager.pendingJobs.addAll(jobs)
}
