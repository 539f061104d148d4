/*
 * Writes the index into the MutableState, so Compose redraws whatever reads the selected tab.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

// Extracted setter lambda for selectedTabIndex
internal fun SelectedTabIndexSetter(selectedTabIndex: MutableState<Int>, index: Int) {
    selectedTabIndex.value = index
}
