/*
 * Makes the same three fixed calls against scope.c as AudioPackItemConstraints11. Its visibility
 * test is different: it accepts only an enabled pack that has a state, progress of exactly zero
 * and no error.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.s_2
import app.config2.AudioDownloadState

internal class AudioPackItemConstraints12(
    private val enabled: Boolean,
    private val downloadState: AudioDownloadState?,
) : Function1<d_2, Unit> {
    override fun invoke(scope: d_2) {
        val parent = scope.c
        s_2.a(scope.e, parent.d, 0.0f, 0.0f, 6)
        s_2.a(scope.g, parent.f, 0.0f, 0.0f, 6)
        a0_2.a(scope.f, parent.e, 27.0f, 0.0f, 4)
        // Shown only when no download has started and there is no error
        val updatesVisible = enabled && downloadState != null && downloadState.progress == 0.0f && downloadState.error == null
        // Progress is compared with == 0.0f, so any partial value such as 0.01 picks b0_2.d. A
        // state with zero progress but an error also picks b0_2.d.
        scope.e(if (updatesVisible) b0_2.c else b0_2.d)
    }
}
