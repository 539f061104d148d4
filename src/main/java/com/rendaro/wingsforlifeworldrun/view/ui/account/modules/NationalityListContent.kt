/*
 * Fills a LazyListScope with one row per country in the current filtered list, then a single
 * trailing item for the no-results message; rows and message share the query and list states.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.event.CountryData

internal class NationalityListContent(
    private val countriesState: MutableState<List<CountryData>>,
    private val searchQuery: MutableState<String>,
    private val onCountrySelected: (UserInfo?) -> Unit,
    private val info: UserInfo?,
    private val selectedCountry: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // The list is captured once per invocation, and both the row count and the row lookups use
        // this capture.
        val items = countriesState.value

        // With no keys, rows are identified by their position.
        p1.items(
            count = items.size,
            key = null,
            contentType = NationalityItemsContentTypeLambda(items = items),
            itemContent = NationalityItemContent(items = items,
                searchQuery = searchQuery,
                filteredCountries = countriesState,
                onCountrySelected = onCountrySelected,
                info = info)
        )

        // Appended after the rows on every invocation; whether it shows anything is decided inside
        // NationalityEmptyStateContent.
        p1.item(
            content = NationalityEmptyStateContent(
                searchQuery = searchQuery,
                filteredCountries = countriesState
            )
        )
    }
}
