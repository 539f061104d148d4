/*
 * Fills the donation LazyColumn with one row per position reported by pagingItems.itemCount,
 * followed by a single footer row. Each row is drawn by DonationListScreenItemContent, wrapped as
 * a composable lambda. The count is read on every invocation, so the list follows pagingItems as
 * it grows.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit

class DonationListScreenLazyColumnContent(
    pagingItems: LazyPagingItems<DonationEntry>,
    currencyType: CurrencyType,
    distanceUnit: DistanceUnit,
    changed: Int
) : Function1<LazyListScope, Unit> {
    val pagingItems = pagingItems
    val currencyType = currencyType
    val distanceUnit = distanceUnit
    val changed = changed
    override fun invoke(scope: LazyListScope) {
        scope.items(count = pagingItems.itemCount, itemContent = composableLambdaInstance(1094044387, true, DonationListScreenItemContent(pagingItems, currencyType, distanceUnit, changed)))
        // The footer is added after all donation rows, so it is always the last row of the list.
        scope.item(
            content = `ComposableSingletons$DonationListScreenKt`.footer
        )
    }
}
