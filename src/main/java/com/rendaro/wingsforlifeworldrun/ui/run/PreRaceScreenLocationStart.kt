/*
 * Suspend block that, while recording is on, starts location updates through the fragment's
 * provider in the ACTIVE activity state with the fragment's callback. When recording is off, it
 * sets isFinished to true.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.service.activitydetection.TranslatedActivityState
import kotlinx.coroutines.CoroutineScope

internal class PreRaceScreenLocationStart(
    private val fragment: PreRaceFragment,
    private val isRecording: State<Boolean>,
    private val isFinished: MutableState<Boolean>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isRecording is read once per run, so a later change only takes effect when the block
        // runs again.
        if (isRecording.value) {
            fragment.locationUpdateProvider.startLocationUpdates(TranslatedActivityState.ACTIVE, fragment.locationCallback)
        } else {
            isFinished.value = true
        }
    }
}
