/*
 * Shows a paged list of the user's donations with a title bar, a close button, pull-to-refresh and
 * an empty state. All data and actions come in from the caller: donations arrive as
 * LazyPagingItems, and the refresh flag, currency type and distance unit are passed straight down.
 * On every resume onDonate runs. A pull gesture calls onRefresh. When there is nothing to show, a
 * button opens the address returned by onDonateClick. Otherwise each index is drawn as a
 * DonationCardListItem.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.NoDataAvailable
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import java.util.Locale

/**
 * The screen keeps no state of its own, so refresh progress and list contents change only when the
 * caller passes new values. onDonateClick is called only when the empty-state button is pressed,
 * and its result is parsed as a URI.
 */
@Composable
internal fun DonationListScreen(onBack: () -> Unit, onRefresh: () -> Unit, isRefreshing: Boolean = false, donations: LazyPagingItems<DonationEntry>, currencyType: CurrencyType, distanceUnit: DistanceUnit, onDonateClick: () -> String, onDonate: () -> Unit) {
    // The context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // Invoked each time the screen's lifecycle reaches RESUMED.
    LifecycleResumeEffect(Unit) {
        // This runs on every resume, including the return after leaving the app through
        // the donate page, so a new donation can be picked up without a manual refresh.
        onDonate()
        // The effect block must end with onPauseOrDispose, and it is left empty because nothing
        // needs undoing on pause.
        onPauseOrDispose { }
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(ThemeColors.WhiteAlt),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopBoxWithText(
            titleText = stringResource(R.string.account_donation_overview).uppercase(Locale.getDefault()),
        ) {
            // Closing only calls onBack, so the caller decides where navigation goes.
            IconButton(onClick = onBack) {
                // With a null content description, accessibility services get no label for this
                // button from the icon.
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }

        // refreshing comes straight from isRefreshing, which this screen never changes itself.
        PullToRefreshBox(
            modifier = Modifier.fillMaxSize(),
            refreshing = isRefreshing,
            onRefresh = onRefresh,
            content = {
                val loadState = donations.loadState.append
                val loadMoreError = donations.loadState.refresh

                when {
                    // The empty state appears only when no items exist and neither the append nor
                    // the refresh state is Loading. For example, during the first load with 0
                    // items, the empty LazyColumn is shown rather than the message. If refresh
                    // ends in Error with 0 items, the message is shown.
                    donations.itemCount == 0 &&
                            loadState !is LoadState.Loading &&
                            loadMoreError !is LoadState.Loading ->
                        NoDataAvailable(
                            text = stringResource(R.string.account_no_donation_yet).uppercase(Locale.getDefault()),
                            button =
                                stringResource(R.string.account_make_your_first_donation).uppercase(Locale.getDefault()),
                            clickCallback = {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(onDonateClick())))
                            },
                        )

                    else ->
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The row count follows itemCount, so rows appear or vanish as Paging
                            // loads or drops pages.
                            items(
                                count = donations.itemCount,
                            ) {
                                // Reading an index through LazyPagingItems also tells Paging which
                                // item is visible, which triggers loading further pages near the
                                // end. A placeholder (null) shows an empty date and no parts.
                                val donation = donations[it]
                                // Every row receives the same currencyType and distanceUnit. Only
                                // the buyer, date and parts vary per entry.
                                DonationCardListItem(
                                    Modifier.padding(horizontal = dimensionResource(id = R.dimen.normal_padding)),
                                    donation?.buyer,
                                    donation?.createdAt ?: "",
                                    donation?.parts ?: emptyList(),
                                    currencyType,
                                    distanceUnit,
                                )
                            }
                        }
                }
            },
        )
    }
}
