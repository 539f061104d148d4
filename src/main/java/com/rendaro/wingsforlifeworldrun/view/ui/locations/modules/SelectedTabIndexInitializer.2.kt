package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Extracted initializer lambda for selectedTabIndex
internal fun SelectedTabIndexInitializer(): MutableState<Int> {
    // Starts on the first tab. Wrap it in remember to keep the state across recompositions.
    return mutableStateOf(0)
}
