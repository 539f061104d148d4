/*
 * Builds the country list: it filters the countries by the search text, then adds one row per
 * remaining country, each drawn by CountryContentItemContent with the current selection and user
 * info.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import java.util.Locale

/**
 * Content parameter. Content of the LazyColumn that lists the countries
 * whose names contain the current search value.
 */
internal class CountryContentLazyContent(
    private val currentCountryList: List<EventApi.CountryData>,
    private val searchValue: MutableState<String>,
    private val provider: DetailProvider,
    private val currentCountry: MutableState<String>,
    private val userInfoCallback: (AccountApi.CurrentUserInfo?) -> Unit,
    private val userInfo: AccountApi.CurrentUserInfo?
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {

        // A blank search shows every country; otherwise the match is a case-insensitive substring
        // test in the default locale, so "ger" keeps Germany and Nigeria.
        val filteredCountries = if (searchValue.value.isBlank()) {
            currentCountryList
        } else {
            currentCountryList.filter {
                it.name.lowercase(Locale.getDefault()).contains(
                    searchValue.value.lowercase(Locale.getDefault())
                )
            }
        }
        // The filtered list is passed as both the rows and the click targets, so a row index picks
        // the same country in each; with no key, rows are identified by position.
        lazyColumn.items(
            count = filteredCountries.size,
            key = null,
            itemContent = composableLambdaInstance(
                -985537359,
                true,
                CountryContentItemContent(
                    filteredCountries,
                    provider,
                    currentCountry,
                    filteredCountries,
                    userInfoCallback,
                    userInfo
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
