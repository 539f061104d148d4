/*
 * Restartable content lambda that calls DonationListScreen again with exactly the arguments
 * captured when it was created, on the composer it is given. Its own changedFlags argument is
 * ignored. Instead, the lowest bit of the captured changed mask is set and the result goes through
 * updateChangedFlags before it is passed on. The captured flags value is passed through unchanged,
 * so a restart repeats the original call apart from that adjusted mask.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit

class DonationListScreenContent(
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    isRefreshing: Boolean,
    pagingItems: LazyPagingItems<DonationEntry>,
    currencyType: CurrencyType,
    distanceUnit: DistanceUnit,
    textProvider: () -> String,
    onDonate: () -> Unit,
    changed: Int,
    flags: Int
) : (
    Composer,
    Int
) -> Unit {
    val onBackClick = onBackClick
    val onRefresh = onRefresh
    val isRefreshing = isRefreshing
    val pagingItems = pagingItems
    val currencyType = currencyType
    val distanceUnit = distanceUnit
    val textProvider = textProvider
    val onDonate = onDonate
    val changed = changed
    val flags = flags
    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) {
        DonationListScreen(onBackClick, onRefresh, isRefreshing, pagingItems, currencyType, distanceUnit, textProvider, onDonate, composer, updateChangedFlags(changed or 1), flags)
    }
}
