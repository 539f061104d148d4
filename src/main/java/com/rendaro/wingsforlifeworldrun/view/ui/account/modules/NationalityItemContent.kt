/*
 * Draws one country row of the lazy list followed by a coral divider 1 dp thick; the row's click
 * handler is a NationalityItemSelectAction held by remember across recompositions.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal class NationalityItemContent(
    private val items: List<CountryData>,
    private val searchQuery: MutableState<String>,
    private val filteredCountries: MutableState<List<CountryData>>,
    private val onCountrySelected: (UserInfo?) -> Unit,
    private val info: UserInfo?
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        // p2 is the row index from the lazy list; it indexes the snapshot list passed in, so it
        // must be below items.size.
        val country = items[p2]
        // A row counts as selected when the query state holds exactly this country's iso2 code;
        // NationalityItemSelectAction writes that code into the same state on click.
        val isSelected = searchQuery.value == country.iso2

        SettingSelectableItem(
            text = country.name,
            isSelected = isSelected,
            onClick = remember(searchQuery, filteredCountries, p2, onCountrySelected, info) {
                // remember rebuilds the action only when a keyed state, the index, the callback or
                // the info changes; items is not a key, and the action reads filteredCountries at
                // click time rather than this snapshot.
                NationalityItemSelectAction(
                    index = p2,
                    onCountrySelected = onCountrySelected,
                    info = info,
                    filteredCountries = filteredCountries,
                    selectedCountry = searchQuery
                )
            }
        )

        Divider(
            color = ThemeColors.Coral,
            thickness = 1.dp
        )
    }
}
