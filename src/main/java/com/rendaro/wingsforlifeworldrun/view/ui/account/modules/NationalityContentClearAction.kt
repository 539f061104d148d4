/*
 * Resets a country search: clears the query text, restores the full country list as the filtered
 * list, then drops input focus, in that order, each time it is invoked as a no-argument callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.rendaro.wingsforlifeworldrun.model.event.CountryData

internal class NationalityContentClearAction(
    private val countries: List<CountryData>,
    private val focusManager: FocusManager,
    private val searchQuery: MutableState<String>,
    private val filteredCountries: MutableState<List<CountryData>>
) : () -> Unit {
    override fun invoke() {
        searchQuery.value = ""
        filteredCountries.value = countries
        // force = false lets a focused element that refuses to give up focus keep it.
        focusManager.clearFocus(force = false)
    }
}
