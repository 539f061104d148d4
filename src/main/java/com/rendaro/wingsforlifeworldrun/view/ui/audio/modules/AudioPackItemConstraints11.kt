/*
 * Holds the constraint block for one audio pack item. When run on a scope, it makes three fixed
 * calls against scope.c and then picks one visibility value from enabled and the download
 * progress. The class keeps no state beyond its two constructor values.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.s_2
import app.config2.AudioDownloadState

internal class AudioPackItemConstraints11(
    private val enabled: Boolean,
    private val downloadState: AudioDownloadState?,
) : Function1<d_2, Unit> {
    override fun invoke(scope: d_2) {
        val parent = scope.c
        s_2.a(scope.e, parent.d, 0.0f, 0.0f, 6)
        s_2.a(scope.g, parent.f, 0.0f, 0.0f, 6)
        a0_2.a(scope.f, parent.e, 27.0f, 0.0f, 4)

        // Shown only while a download is in progress
        val updatesVisible: Boolean =
            enabled &&
                (downloadState != null) &&
                downloadState.progress > 0f &&
                downloadState.progress < 1f

        // Both progress bounds are strict, so only a partial value counts. With enabled set,
        // progress 0.5 picks b0_2.c, while progress 0, progress exactly 1, a null state or enabled
        // false all pick b0_2.d.
        scope.e(if (updatesVisible) b0_2.c else b0_2.d)
    }
}
