package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import app.config2.AudioDownloadState
import app.config2.DownloadError

import kotlin.Unit

/** Reports the download error, if any, together with whether no progress was made. */
internal suspend fun audioPackItemDownloadEffect(
    downloadState: AudioDownloadState?,
    onDownloadError: (DownloadError, Boolean) -> Unit,
) {
    // Nothing is reported without an error. The flag is true only when progress is exactly 0.
    downloadState?.error?.let {
        onDownloadError(it, downloadState.progress == 0f)
    }
}
