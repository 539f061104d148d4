/*
 * A one-argument callback that writes the chosen full-screen image type into a shared
 * MutableState, so composables reading it recompose.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableState

internal class FullScreenImageTypeSelected(
    val fullScreenImageType: MutableState<FullScreenImageType>
) : (FullScreenImageType) -> Unit {
    override fun invoke(fin: FullScreenImageType) {
        fullScreenImageType.value = fin
    }
}
