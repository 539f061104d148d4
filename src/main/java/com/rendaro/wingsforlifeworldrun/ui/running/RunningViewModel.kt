/*
 * Holds running-screen values as LiveData: countdown, race time and lap count start at 0, and
 * running starts at false. Each value lives in a private MutableLiveData and is exposed through a
 * read-only LiveData property, so observers cannot change it.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences

class RunningViewModel(
    userPreferences: UserPreferences
) : ViewModel() {

    private val mutableCountdown = MutableLiveData(0)
    val countdown: LiveData<Int> = mutableCountdown

    private val mutableRaceTime = MutableLiveData(0)
    val raceTime: LiveData<Int> = mutableRaceTime

    private val mutableLapCount = MutableLiveData(0)
    val lapCount: LiveData<Int> = mutableLapCount

    private val mutableRunning = MutableLiveData(false)
    val running: LiveData<Boolean> = mutableRunning

}
