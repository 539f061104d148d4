/*
 * Holds the arguments of one StableImage call so the same call can be made again.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * Recomposes [StableImage] with the captured arguments.
 */
internal class StableImageContent(
    private val changedFlags: Int,
    private val modifier: Modifier,
    private val contentDescription: String?,
    private val contentScale: ContentScale,
    private val changedFlags2: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Unlike SimpleAudioPlayerContent and SocialActionButtonContent, the first flag word is passed
     * raw as the first argument, and it is changedFlags2 that gets bit 1 and updateChangedFlags.
     * The incoming changed value is not used.
     */
    override fun invoke(composer: Composer, changed: Int) =
        StableImage(
            this.changedFlags,
            modifier,
            contentDescription,
            contentScale,
            composer,
            updateChangedFlags(changedFlags2 or 1),
            defaultFlags
        )
}
