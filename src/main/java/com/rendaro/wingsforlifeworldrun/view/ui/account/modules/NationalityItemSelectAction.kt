/*
 * Handles a tap on a country row: looks up the country at the stored index in the current filtered
 * list, records its iso2 code in the selection state, then reports a copy of the user info
 * carrying that nationality.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.event.CountryData

internal class NationalityItemSelectAction(
    private val index: Int,
    private val onCountrySelected: (UserInfo?) -> Unit,
    private val info: UserInfo?,
    private val filteredCountries: MutableState<List<CountryData>>,
    private val selectedCountry: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The list is read at click time, so the index must still lie within it.
        val country = filteredCountries.value[index]
        selectedCountry.value = country.iso2

        // With null info the callback receives null.
        onCountrySelected(info?.copy(nationality = selectedCountry.value))
    }
}
