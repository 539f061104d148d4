/*
 * Returns a new MutableState<Boolean> initialised to false each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShouldCheckRegistrationStatusDefault : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
