package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData

suspend fun AccountViewModel.setOverriddenRaceTimeData(
    overriddenRaceTimeData: RaceTimeData,
) {
    // Without a start date the running state is reset
    if (overriddenRaceTimeData.raceStartDate.isNullOrEmpty()) {
        this.runningStateRepository.clear()
    }
    // Saved even when the start date is null or empty, after any clear.
    this.settingRepository.setOverriddenRaceTimeData(overriddenRaceTimeData)
}
