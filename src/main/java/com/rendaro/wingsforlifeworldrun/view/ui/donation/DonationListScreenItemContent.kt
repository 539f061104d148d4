/*
 * Item content for the lazy donation list: for a given index it reads the entry from pagingItems
 * and draws it as a DonationCardListItem with horizontal padding. When the lookup yields null, a
 * card is still drawn, with a null buyer, an empty createdAt and no parts.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit

class DonationListScreenItemContent(
    pagingItems: LazyPagingItems<DonationEntry>,
    currencyType: CurrencyType,
    distanceUnit: DistanceUnit,
    changed: Int
) : (
    LazyItemScope,
    Int,
    Composer,
    Int
) -> Unit {
    val pagingItems = pagingItems
    val currencyType = currencyType
    val distanceUnit = distanceUnit
    val changed = changed
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        var flags = flags
        // Record whether the item index changed since the last composition
        if ((flags and 112) == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        // The item is recomposed unless the recorded flags show nothing changed and the composer
        // allows skipping.
        if ((flags and 721) != 144 || !composer.skipping) {
            // Reading through the index operator also lets the paging library see which positions
            // are being shown, so it can load further pages.
            val pagingItem = pagingItems[index]
            val modifier = Modifier.Companion.padding(horizontal = dimensionResource(id = R.dimen.normal_padding), vertical = 0.dp)
            val buyer = pagingItem?.buyer
            val createdAt = pagingItem?.createdAt ?: ""
            val parts = pagingItem?.parts ?: emptyList()
            // The changed mask passed to the card keeps only two bit ranges of the captured
            // changed value and adds one fixed bit. The last argument, 0, passes no default flags.
            DonationCardListItem(
                modifier,
                buyer,
                createdAt,
                parts,
                currencyType,
                distanceUnit,
                composer,
                (57344 and (changed)) or 4096 or (458752 and (changed)),
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
