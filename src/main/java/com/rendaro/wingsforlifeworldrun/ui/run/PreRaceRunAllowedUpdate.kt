package com.rendaro.wingsforlifeworldrun.ui.run

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.configuration.CatcherCarDeployed
import com.rendaro.wingsforlifeworldrun.configuration.RaceDayMidnight
import k0.b0_2
import k0.v0_2
import schedule.RaceSchedule

// Running is allowed between race-day midnight and the catcher car deployment, while no run is active and the run tab is selected
fun updateRunAllowed(
    raceSchedule: RaceSchedule,
    runInProgress: v0_2<Boolean>,
    navigationItem: v0_2<Int?>,
    result: b0_2<Boolean>
) {
    // All three must hold: even inside the race window, an active run or another selected tab
    // keeps this false.
    result.value =
        raceSchedule.isBetween(RaceDayMidnight, CatcherCarDeployed) && !runInProgress.value && navigationItem.value == R.id.navigation_run
}
