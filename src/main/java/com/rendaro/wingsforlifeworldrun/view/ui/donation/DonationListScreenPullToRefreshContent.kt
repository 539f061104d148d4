/*
 * Body of the pull-to-refresh box on the donation list screen. It fills the box with the paged
 * donation LazyColumn. It also adds an action button anchored to the bottom center, with normal
 * padding on the start, end and bottom. Box stacks its children, so the button is drawn over the
 * list rather than after it. The list content is rebuilt from the captured paging items, currency,
 * distance unit and changed mask.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton

class DonationListScreenPullToRefreshContent(
    pagingItems: LazyPagingItems<DonationEntry>,
    currencyType: CurrencyType,
    distanceUnit: DistanceUnit,
    changed: Int,
    textProvider: () -> String,
    context: Context
) : (
    BoxScope,
    Composer,
    Int
) -> Unit {
    val pagingItems = pagingItems
    val currencyType = currencyType
    val distanceUnit = distanceUnit
    val changed = changed
    val textProvider = textProvider
    val context = context
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        flags: Int
    ) {
        var flags = flags
        // Record whether the box scope changed since the last composition
        if ((flags and 14) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        // Drawing happens only when something changed or the composer cannot skip. Otherwise the
        // previous output of this group is reused.
        if ((flags and 91) != 18 || !composer.skipping) {
            // rememberLazyListState keeps the scroll position across recompositions of this
            // lambda.
            LazyColumn(modifier = Modifier.Companion.fillMaxSize(), state = rememberLazyListState(), content = DonationListScreenLazyColumnContent(pagingItems, currencyType, distanceUnit, this.changed))
            // align is only reachable inside BoxScope, which is why the modifier is built within
            // with(scope) before padding is added.
            Box(
                modifier = with(scope) { Modifier.Companion.align(Alignment.Companion.BottomCenter) }.padding(
                    start = dimensionResource(id = R.dimen.normal_padding),
                    end = dimensionResource(id = R.dimen.normal_padding),
                    bottom = dimensionResource(id = R.dimen.normal_padding)
                )
            ) {
                // A new click handler is made on each recomposition. It reads textProvider only
                // when tapped, so the text opened in the custom tab is the value current at click
                // time.
                ActionButton(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    text = stringResource(id = R.string.account_about_you_empty_state__button_label),
                    onClick = DonationListScreenAboutYouClick(textProvider, context),
                    composer = composer,
                    changed = 6,
                    changed1 = 0
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
