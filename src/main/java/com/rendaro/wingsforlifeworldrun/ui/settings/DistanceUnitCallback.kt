package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DistanceUnitCallback(
    private val coroutineScope: CoroutineScope,
    private val updatedDistanceUnitIsKmDelegate: MutableState<Boolean>,
    private val provider: DetailProvider
) : Function1<Boolean, Unit> {
    override fun invoke(isKm: Boolean) {
        // Set before launching, so the UI shows the choice without waiting for storage.
        updatedDistanceUnitIsKmDelegate.value = isKm
        coroutineScope.launch {
            provider.userPreferences.setDistanceUnitIsKm(updatedDistanceUnitIsKmDelegate.value)
            // Runs after the preference is written, so both run types are requested with the new
            // unit stored.
            provider.audioInteractor.getAudioScript(RunType.PrepRun)
            provider.audioInteractor.getAudioScript(RunType.RaceDay)
        }
    }
}
