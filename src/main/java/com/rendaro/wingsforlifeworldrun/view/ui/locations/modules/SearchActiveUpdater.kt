/*
 * Writes each Boolean it receives into the shared isSearchActive state, replacing the old value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class SearchActiveUpdater(private val isSearchActive: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        isSearchActive.value = p1
    }
}
