/*
 * Click handler that reads the selected pack at click time, not when the handler is created, and
 * passes it to the delegate.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack

internal class PackSelectAction(
    private val uiStateDelegate: (AudioPack) -> Unit,
    private val selectedPackDelegate: MutableState<AudioPack?>,
) : () -> Unit {

    override fun invoke() {
        // Reading value on each click lets the handler remembered in SheetContent see later
        // selections without being rebuilt.
        val currentAudioPack = selectedPackDelegate.value
        // While no pack is selected, the delegate is never called.
        if (currentAudioPack != null) {
            uiStateDelegate(currentAudioPack)
        }
    }
}
