/*
 * Renders a donation summary card in Jetpack Compose. It shows the raised and goal amounts in the
 * preferred currency, a progress bar derived from them, and a header with a count and an optional
 * view-all link. Below that come the donation entries (or an empty hint) and a donate button. Two
 * saveable flags drive a fixed sequence: the button sets the first, an effect keyed on it opens
 * the donate URL, clears it and sets the second, and while the second is set a full-screen loading
 * view is shown whose lambda calls onUserDonated and clears both.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.donation.amountIn
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingFullScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import java.util.Locale

/**
 * selectedIndex is the number printed in the header and also gates the view-all link. getDonateUrl
 * is called only when the donate page is actually opened, not on each composition.
 */
@Composable
fun DonationCard(
    donationData: DonationData,
    donations: List<DonationEntry>,
    selectedIndex: Int,
    preferredCurrency: CurrencyType,
    preferredDistanceUnit: DistanceUnit,
    onViewAllClicked: () -> Unit,
    getDonateUrl: () -> String,
    onUserDonated: () -> Unit,
) {
    val context = LocalContext.current
    // The numeric amounts feed the progress ratio while the formatted strings feed the header.
    // Both use preferredCurrency, so the bar and the text describe the same figures.
    val raisedAmount = donationData.raised.amountIn(preferredCurrency)
    val goalAmount = donationData.goal.amountIn(preferredCurrency)
    val raisedText = donationData.formatRaised(preferredCurrency)
    val goalText = donationData.formatGoal(preferredCurrency)
    // Keyed on the two amounts, so the ratio is recomputed only when either changes. Example: 2500
    // raised of 10000 gives 0.25. 10 raised of 10000 gives 0.001, which the floor lifts to 0.01 so
    // a visible sliver is drawn. Any amount smaller than the goal, down to 0, likewise yields at
    // least 0.01.
    val progress = remember(raisedAmount, goalAmount) {
        when {
            goalAmount > raisedAmount -> {
                // Raised > 0, raised < goal = ratio up to 1
                (raisedAmount / goalAmount)
                    // Raised > 0, raised < goal = very small ratio
                    .coerceAtLeast(0.01f)
            }
            // A positive amount raised against a zero goal, or an amount above a positive goal,
            // fills the bar completely instead of passing a ratio above 1 to the indicator; an amount
            // equal to a positive goal fills it too.
            goalAmount == 0f && raisedAmount > 0f ||
            raisedAmount >= goalAmount && goalAmount > 0f -> {
                // Raised > 0, goal = 0 or raised >= goal > 0 = 100%
                1f
            }
            else -> {
                // Raised = 0, goal = 0 = 0%
                0f
            }
        }
    }
    // rememberSaveable keeps both flags across configuration changes and activity recreation. This
    // matters because the card can be recreated while the external donate page is in front.
    val showDonationPage = rememberSaveable { mutableStateOf(false) }
    val checkForNewDonations = rememberSaveable { mutableStateOf(false) }
    // Reading through the delegate subscribes this composable to the flag, so setting it in the
    // effect below triggers a recomposition that shows the loading view.
    val isNewDonationsChecked by checkForNewDonations

    Column(modifier = Modifier
        .background(Color.White)
        .padding(dimensionResource(R.dimen.larger_padding))
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            Row(
                modifier = Modifier.padding(end = dimensionResource(R.dimen.small_padding)),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = stringResource(R.string.donation_title_goal_placeholder, raisedText),
                    style = MaterialTheme.typography.h3.copy(color = ThemeColors.accent),
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.small_padding)),
                )
                Text(
                    text = stringResource(R.string.raised_of).uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h3.copy(color = ThemeColors.accent)
                )
            }
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = stringResource(R.string.donation_title_goal_placeholder, goalText),
                    style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.secondaryText),
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.smaller_padding)),
                )
                Text(
                    text = stringResource(R.string.goal).uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.secondaryText)
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.larger_padding))
                .clip(RoundedCornerShape(10.dp))
        ) {
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .height(12.dp)
                    .fillMaxWidth(),
                color = ThemeColors.accent,
                backgroundColor = ThemeColors.progressTrack
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Row {
                Text(
                    text = stringResource(R.string.account_about_you_empty_state__team_donation_title)
                        .uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h3,
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.small_padding))
                )
                // The number in brackets is selectedIndex, not donations.size. It is formatted
                // with the same placeholder resource as the amounts.
                Text(
                    text = "(" + stringResource(R.string.donation_title_goal_placeholder, selectedIndex) + ")",
                    style = MaterialTheme.typography.h3,
                )
            }

            // The view-all link appears only when there is at least one entry and selectedIndex is
            // positive. If either condition fails, the row holds only the header.
            if (donations.isNotEmpty() && selectedIndex > 0) {
                Text(
                    text = stringResource(R.string.team_feed__view_all).uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.accent),
                    modifier = Modifier
                        .clickable(onClick = onViewAllClicked)
                )
            }
        }

        if (donations.isNotEmpty()) {
            Column(modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.normal_padding))
                .testTag("DonationsListTag")) {
                // Every entry is rendered, with no cap here, so the caller decides how many to
                // pass. A null createdAt or parts becomes an empty value before reaching the item.
                for (entry in donations) {
                    DonationCardListItem(
                        buyer = entry.buyer,
                        createdAt = entry.createdAt.orEmpty(),
                        parts = entry.parts.orEmpty(),
                        preferredCurrency = preferredCurrency,
                        preferredDistanceUnit = preferredDistanceUnit,
                    )
                }
            }
        } else {
            // With an empty list, the hint text plus a spacer takes the place of the list and its
            // bottom padding.
            Text(
                text = stringResource(R.string.donation_overview_empty_description),
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.hintText),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.larger_padding)))
        }

        // The click only sets a flag. The activity is started from the effect below, outside of
        // composition.
        ActionButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.account_about_you_empty_state__button_label),
            onClick = {
                showDonationPage.value = true
            }
        )
        // Restarts whenever the flag changes. Setting it to true runs the launch; resetting it to
        // false inside the block restarts the effect once more, but the guard makes that pass do
        // nothing.
        LaunchedEffect(showDonationPage.value) {
            if (showDonationPage.value) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getDonateUrl())))
                // The flag is cleared immediately so that returning to the card does not open the
                // page a second time.
                showDonationPage.value = false
                // Raising this flag makes the loading view appear when the user comes back from
                // the donate page.
                checkForNewDonations.value = true
            }
        }

        // Shown only after a donate page has been opened. The lambda calls onUserDonated and then
        // clears both flags, which removes this branch on the next recomposition.
        if (isNewDonationsChecked) {
            LoadingFullScreen(isVisible = true) {
                onUserDonated()
                showDonationPage.value = false
                checkForNewDonations.value = false
            }
        }
    }
}
