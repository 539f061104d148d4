/*
 * Recomputes the filtered country list from the current query: a blank or whitespace-only query
 * yields the full list, otherwise only countries whose name contains the query text.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import java.util.Locale

internal class NationalityContentSearchAction(
    private val countries: List<CountryData>,
    private val searchQuery: MutableState<String>,
    private val filteredCountries: MutableState<List<CountryData>>
) : () -> Unit {
    override fun invoke() {
        filteredCountries.value = if (searchQuery.value.isBlank()) {
            countries
        } else {
            countries.filter {
                // Both the name and the query are lowercased with the default locale, so "ger"
                // matches "Germany".
                it.name.lowercase(Locale.getDefault()).contains(searchQuery.value.lowercase(Locale.getDefault()))
            }
        }
    }
}
