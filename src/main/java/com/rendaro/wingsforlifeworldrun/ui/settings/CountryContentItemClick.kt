/*
 * Handles a tap on one country row: it stores the tapped country's code as the current selection,
 * then passes the user info, with that code in place, to the callback.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.network.EventApi

/**
 * Listener for selecting a country from the list from
 * [CountryContentLazyContent] content of the LazyColumn.
 */
internal class CountryContentItemClick(
    private val filteredCountries: List<EventApi.CountryData>,
    private val index: Int,
    private val userInfoCallback: (AccountApi.CurrentUserInfo?) -> Unit,
    private val userInfo: AccountApi.CurrentUserInfo?,
    private val currentCountry: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        currentCountry.value = filteredCountries[index].iso2
        // If userInfo is null the callback still runs but receives null.
        userInfoCallback(
            userInfo?.copy(
                iso2CountryCode = currentCountry.value
            )
        )
    }
}
