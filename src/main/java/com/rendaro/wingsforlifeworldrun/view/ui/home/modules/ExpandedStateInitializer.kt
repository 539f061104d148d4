/*
 * Factory for a MutableState starting at true, so a section using it is expanded at first. The
 * shared instance is reused by callers.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ExpandedStateInitializer : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
    companion object {
        val instance: ExpandedStateInitializer = ExpandedStateInitializer()
    }
}
