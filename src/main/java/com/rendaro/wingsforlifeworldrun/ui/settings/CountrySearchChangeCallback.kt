/*
 * Writes each search text it receives into the shared search MutableState.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState

internal class CountrySearchChangeCallback(
    private val searchValueDelegate: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        DetailProvider.setSearchValue(searchValueDelegate, it)
    }
}
