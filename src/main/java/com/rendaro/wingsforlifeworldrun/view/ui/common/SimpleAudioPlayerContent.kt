/*
 * Holds the arguments of one SimpleAudioPlayer call so the same call can be run again.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes [SimpleAudioPlayer] with the captured arguments.
 */
@RequiresApi(Build.VERSION_CODES.O)
internal class SimpleAudioPlayerContent(
    private val url: String?,
    private val autoPlay: Boolean,
    private val onError: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored; the stored flags, with bit 1 set, pass through
     * updateChangedFlags and go first, ahead of composer.
     */
    override fun invoke(composer: Composer, changed: Int) =
        SimpleAudioPlayer(updateChangedFlags(changedFlags or 1), composer, url, onError, autoPlay)
}
