/*
 * Turns stored race timing settings into shared flows that drive the race-day phase. An overridden
 * RaceTimeData wins over global config, and missing config fields fall back to built-in defaults.
 * The start date string is parsed into an Instant, which feeds a ticking count of seconds relative
 * to the start. That count is mapped to a RaceTimeState phase, and the phase to a race-window
 * flag. All flows except stateByTimeToRace are started eagerly in GlobalScope, so they run from
 * construction on.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.RaceTimeData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import racetime.RaceTimeConstants
import racetime.RaceTimeState
import java.time.Instant
import java.time.temporal.ChronoUnit

class RaceTimeStateProvider(
    userPreferences: UserPreferences
) {

    // Race time data
    val raceTimeDataFlow: StateFlow<RaceTimeData> = userPreferences.getOverriddenRaceTimeData()
        .combine(userPreferences.globalConfig) { timeData, globalConfig ->
            timeData ?: RaceTimeData(
                raceStartDate = globalConfig?.raceStartDate ?: "2022-05-08T11:00:00.000000Z",
                registrationYear = globalConfig?.registrationYear ?: 2022,
                resultYear = globalConfig?.resultYear ?: 2021
            )
        }.stateIn(
            GlobalScope,
            SharingStarted.Eagerly,
            RaceTimeData("2022-05-08T11:00:00.000000Z", 2022, 2021)
        )

    /**
     * The initial value parses the same default string as above, so raceInstant.value is ready
     * when relativeTimeToRunInSeconds computes its own initial value.
     */
    val raceInstant = raceTimeDataFlow
        .map {
            it.raceStartDate
        }.map {
            // The start date must be an ISO-8601 instant string for Instant.parse to accept it.
            Instant.parse(it)
        }.stateIn(
            GlobalScope,
            SharingStarted.Eagerly,
            Instant.parse("2022-05-08T11:00:00.000000Z")
        )

    /**
     * The count is negative before the race start and positive after it. flatMapLatest cancels the
     * old ticker and starts a new one whenever the race instant changes.
     */
    val relativeTimeToRunInSeconds =
        raceInstant
            .flatMapLatest { raceInstant ->
                flow {
                    // SECONDS.between truncates, so at 2.5 s after the start, lastInstant is 1.5 s
                    // after it and 1 is emitted.
                    var lastInstant = Instant.now()
                        .minusSeconds(1)

                    var secondsBetween = ChronoUnit.SECONDS
                        .between(raceInstant, lastInstant)
                    emit(secondsBetween)

                    while (true) {
                        // Ticks shorter than a second give repeated values, which
                        // distinctUntilChanged drops.
                        delay(RaceTimeConstants.TICK_INTERVAL)
                        lastInstant = Instant.now()
                            .minusSeconds(1)

                        secondsBetween = ChronoUnit.SECONDS
                            .between(raceInstant, lastInstant)

                        emit(secondsBetween)
                    }
                }.distinctUntilChanged()
            }.stateIn(
                GlobalScope,
                SharingStarted.Eagerly,
                Instant.now().epochSecond - raceInstant.value.epochSecond
            )

    /**
     * Branches are tested top to bottom and the first true one wins. Because comparisons are
     * strict, -30 fails the -30 check and lands in ThirtySecBeforeRace unless an earlier branch
     * matches.
     */
    val stateByTimeToRace: Flow<RaceTimeState> = relativeTimeToRunInSeconds
        .map { seconds ->
            when {
                seconds < -(11 * RaceTimeConstants.SECONDS_IN_HOUR) -> CountdownPeriod
                seconds < -RaceTimeConstants.SECONDS_IN_HOUR -> RaceDayMidnight
                seconds < -RaceTimeConstants.SECONDS_IN_HALF_HOUR -> OneHourBeforeRace
                seconds < -RaceTimeConstants.SECONDS_IN_MINUTE -> WarmUpPeriod
                seconds < -30 -> OneMinBeforeRace
                seconds < 0 -> ThirtySecBeforeRace
                seconds < RaceTimeConstants.SECONDS_IN_HALF_HOUR -> RaceStarted
                seconds < RaceTimeConstants.SECONDS_IN_HOUR * 4.5 -> CatcherCarDeployed
                seconds < 5 * RaceTimeConstants.SECONDS_IN_HOUR -> RaceEnded
                seconds < RaceTimeConstants.SECONDS_IN_HOUR * 13 -> FiveHoursAfterRace
                else -> MidnightAfterRaceDay
            }
        }.distinctUntilChanged()
        .onEach {
            // This logs only on a phase change and only while the flow is collected, as
            // inRaceWindow does.
            Logger.log(
                "Time relative to Race Instant state -> ${it.javaClass.simpleName}"
            )
        }

    /**
     * The value is false until the first phase arrives, then holds what isBetween returns for
     * RaceDayMidnight and MidnightAfterRaceDay.
     */
    val inRaceWindow = stateByTimeToRace
        .map {
            it.isBetween(
                RaceDayMidnight,
                MidnightAfterRaceDay
            )
        }.stateIn(
            GlobalScope,
            SharingStarted.Eagerly,
            false
        )
}
