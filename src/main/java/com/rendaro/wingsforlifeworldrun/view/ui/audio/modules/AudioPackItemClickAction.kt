/*
 * Item click handler: a selected pack reports its download error, if any, with a flag telling
 * whether progress is exactly zero, and does nothing without one; an unselected pack runs onClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import app.config2.AudioDownloadState
import app.config2.DownloadError

import kotlin.Unit

/** Click handler: reports the download error when [selected], otherwise runs [onClick]. */
internal class AudioPackItemClickAction(
    val selected: Boolean,
    val downloadState: AudioDownloadState?,
    val onClick: () -> Unit,
    val onDownloadError: (DownloadError, Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (selected) {
            downloadState?.error?.let {
                onDownloadError(it, downloadState.progress == 0f)
            }
        } else {
            onClick()
        }
    }
}
