/*
 * Each invoke returns a new Compose state that holds an integer and starts at 0.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectedTabIndexState : Function0<MutableState<Int>> {

    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}
