/*
 * Each call makes a separate Compose state that starts at false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShouldCheckRegistrationStatus : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
