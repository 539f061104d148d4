package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetData

class SelectedRaceDayPackFirstComparator(val audioState: AudioSheetData) :
    Comparator<AudioPack> {
    /**
     * false sorts before true, so the pack whose id matches the selected race-day pack comes first. A null
     * argument throws.
     */
    override fun compare(
        o1: AudioPack?,
        o2: AudioPack?,
    ): Int = compareValues(o1!!.id != audioState.config.selectedRaceAudioPackId, o2!!.id != audioState.config.selectedRaceAudioPackId)
}
