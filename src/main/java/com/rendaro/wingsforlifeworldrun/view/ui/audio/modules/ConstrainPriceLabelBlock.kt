package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

import app.config2.AudioDownloadState

import kotlin.Unit

/** Constraints block for the download status icon; its visibility follows [selected] and [downloadState]. */
internal class ConstrainPriceLabelBlock(
    val selected: Boolean,
    val downloadState: AudioDownloadState?,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // Placed 27 dp in from the parent's end and centred vertically.
        end.linkTo(parent.end, 27.dp)
        // Hidden while the selected pack downloads (selected, a non-null state and progress other
        // than 1, plus either no error or progress below 0 or NaN): a progress indicator takes its
        // place. Any other case shows it.
        visibility =
            if (selected && downloadState != null && downloadState.progress != 1f &&
                (downloadState.error == null || !(downloadState.progress >= 0f))
            )
                Visibility.Invisible else Visibility.Visible
    }
}
