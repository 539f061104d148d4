/*
 * Turns the race-time signals of RaceTimeStateProvider and the stored configuration into three
 * StateFlows for the home screen: an ordered list of home modules, a countdown and a chat-support
 * flag. Each flow starts eagerly in viewModelScope and holds its initial value (empty list, 0,
 * false) until upstream first emits.
 */
package com.rendaro.wingsforlifeworldrun.ui.home

import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.configuration.MidnightAfterRaceDay
import com.rendaro.wingsforlifeworldrun.configuration.OneHourBeforeRace
import com.rendaro.wingsforlifeworldrun.configuration.RaceDayMidnight
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeState
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.data.WflwrViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import kotlin.math.abs
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import modules.HomeModule

internal class HomeViewModel(
    userPreferences: UserPreferences,
    val raceTimeStateProvider: RaceTimeStateProvider,
) : WflwrViewModel() {
    /**
     * The list is rebuilt only when stateFlow emits, and mapLatest drops a build still running
     * once a newer state arrives.
     */
    val homeModules = raceTimeStateProvider.stateFlow
        .mapLatest(::buildHomeModules)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Seconds left until the race starts, 0 once it has started
    val countdown: StateFlow<Long> = raceTimeStateProvider.secondsToRace
        .map { time ->
            if (time < 0) abs(time) else 0L
        }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    /**
     * Both bounds are inclusive, and a null configuration always gives false; with a window of
     * -600 to 3600, a value of 0 gives true and 3601 gives false.
     */
    val chatSupportAvailable = combine(
        raceTimeStateProvider.secondsToRace,
        userPreferences.configuration
    ) { currentTime, configuration ->
        configuration != null &&
                currentTime >= configuration.chatSupportWindow.startOffsetSeconds &&
                currentTime <= configuration.chatSupportWindow.endOffsetSeconds
    }.distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * inRaceWindow and raceTimeData are read as current snapshots, so a change to either alone
     * does not rebuild the list until stateFlow emits again.
     */
    private fun buildHomeModules(
        state: RaceTimeState
    ): List<HomeModule> {
        return buildList {
            add(HomeModule.Top)
            add(HomeModule.UnderTop)
            add(HomeModule.AboveRaceWindow)

            if (raceTimeStateProvider.inRaceWindow.value) {
                add(HomeModule.RaceWindow)
            }

            if (state.isIn(OneHourBeforeRace)) {
                add(HomeModule.RaceHour)
            }

            add(HomeModule.BelowRaceHour)
            add(HomeModule.AboveOutsideRace)

            // OutsideRace is added only when isIn with both phases returns false.
            if (!state.isIn(OneHourBeforeRace, MidnightAfterRaceDay)) {
                add(HomeModule.OutsideRace)
            }

            if (state.isIn(MidnightAfterRaceDay)) {
                add(HomeModule.PostRace)
            }

            add(HomeModule.BelowPostRace)
            add(HomeModule.Middle)
            add(HomeModule.AboveRaceDay)

            // The year check adds RaceDay whenever raceTimeData has year 2023, whatever the race
            // state.
            if (state.hasReached(RaceDayMidnight) || raceTimeStateProvider.raceTimeData.value.year == 2023) {
                add(HomeModule.RaceDay)
            }

            add(HomeModule.BelowRaceDay)
            add(HomeModule.Bottom)
        }
    }
}
