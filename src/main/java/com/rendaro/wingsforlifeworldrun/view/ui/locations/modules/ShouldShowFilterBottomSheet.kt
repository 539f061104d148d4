/*
 * Factory for a nullable String state; each call starts it as an empty string, not null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShouldShowFilterBottomSheet : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf("")
}
