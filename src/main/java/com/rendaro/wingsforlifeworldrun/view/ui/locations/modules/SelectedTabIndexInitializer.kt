/*
 * Offers two ways to create a tab-index state starting at 0: the object returns a MutableIntState,
 * and the top-level function of the same name returns a boxed MutableState<Int>.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectedTabIndexInitializer : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}

// Extracted initializer lambda for selectedTabIndex
internal fun SelectedTabIndexInitializer(): MutableState<Int> {
    return mutableStateOf(0)
}
