/*
 * Draws one country row, a selectable item plus a divider, wired to a click listener for the same
 * index.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

/**
 * Content parameter. Content of an item for the LazyColumn.
 */
class CountryContentItemContent(
    private val items: List<EventApi.CountryData>,
    private val provider: DetailProvider,
    private val currentCountry: MutableState<String>,
    private val filteredCountries: List<EventApi.CountryData>,
    private val userInfoCallback: (AccountApi.CurrentUserInfo?) -> Unit,
    private val userInfo: AccountApi.CurrentUserInfo?
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Without change information from the caller, the composer is asked whether the item scope
        // changed, recorded as 4 if so or 2 if not; index uses 32 and 16 likewise.
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The row is rebuilt unless the masked flags equal 0x92 while the composer is skipping; in
        // that case the previous output is kept.
        if (((dirty and 0x2db) xor 0x92) != 0 || !composer.skipping) {
            // Rows are read from items but clicks index filteredCountries, so both lists must
            // match for a tap to select the drawn row.
            val countryData = items[index]
            provider.SelectableItem(
                title = countryData.name,
                isSelected = currentCountry.value == countryData.iso2,
                onItemClicked = CountryContentItemClick(
                    filteredCountries,
                    index,
                    userInfoCallback,
                    userInfo,
                    currentCountry,
                )
            )
            Divider(color = AppColors.divider, thickness = 1.dp)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
