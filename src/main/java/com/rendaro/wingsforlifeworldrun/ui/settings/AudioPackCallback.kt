/*
 * Handles picking an audio pack: the id goes into Compose state at once, then a coroutine saves it
 * to user preferences and asks for the race-day audio script.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AudioPackCallback(
    private val coroutineScope: CoroutineScope,
    private val selectedAudioPackIdDelegate: MutableState<String>,
    private val provider: DetailProvider
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        selectedAudioPackIdDelegate.value = id
        coroutineScope.launch {
            provider.userPreferences.setAudioPackId(id)
            // Runs only after the preference write returns, since both calls share one coroutine.
            provider.audioInteractor.getAudioScript(RunType.RaceDay)
        }
    }
}
