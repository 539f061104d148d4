/*
 * Captures every argument of one AudioPackItemContent call so the call can be repeated later.
 * invoke passes the stored values on unchanged, together with the composer it receives. The Int
 * parameter of invoke is never read, because changed comes from the constructor.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import app.config2.AudioDownloadState
import app.config2.DownloadError

internal class AudioPackItemContentArgs(
    private val config: GlobalConfig,
    private val enabled: Boolean,
    private val pack: AudioPack,
    private val downloadState: AudioDownloadState?,
    private val items: List<String>,
    private val onPlay: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDownloadError: (DownloadError, Boolean) -> Unit,
    private val changed: Int,
) : Function2<h_2?, Int, Unit> {
    override fun invoke(composer: h_2?, value: Int) {
        AudioPackItemContent(
            config = config,
            enabled = enabled,
            pack = pack,
            downloadState = downloadState,
            items = items,
            onPlay = onPlay,
            onRetry = onRetry,
            onDownloadError = onDownloadError,
            composer = composer,
            changed = u1_2.a(changed or 1),
        )
    }
}
