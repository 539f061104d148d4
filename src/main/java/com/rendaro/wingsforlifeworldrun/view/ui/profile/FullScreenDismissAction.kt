/*
 * Hides any full-screen image by setting the shared image-type state to NONE on each call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableState

internal class FullScreenDismissAction(
    private val fullScreenImageType: MutableState<FullScreenImageType>
) : () -> Unit {
    override operator fun invoke() {
        fullScreenImageType.value = FullScreenImageType.NONE
    }
}
