/*
 * Closes the mocked GPS dialog by setting its shared visibility state to false, so composables
 * that read that state recompose with false.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class PostRunMockedGpsDialogCloseAction(
    val showMockedGpsDialogState: MutableState<Boolean>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        showMockedGpsDialogState.value = false
    }
}
