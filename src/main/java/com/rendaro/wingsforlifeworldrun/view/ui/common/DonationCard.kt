/*
 * Renders a donation panel with an uppercase title, a caller-chosen description, a progress bar
 * with raised and goal labels, and a donate button. Tapping the button asks the caller for a URL
 * through getDonateUrl and stores it in saveable state. While that state is non-blank, a web view
 * dialog is shown. Closing the dialog clears the state first and then calls onUserDonated. Whether
 * the dialog is visible depends only on donateUrl, so it comes back after activity recreation.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import java.util.Locale
import timber.log.Timber

@Composable
fun DonationCard(
    descriptionResId: Int,
    donationData: DonationData,
    getDonateUrl: () -> String,
    onUserDonated: () -> Unit,
) {
    // An empty string means no dialog. rememberSaveable keeps a pending URL across configuration
    // changes, so an open dialog is shown again afterwards.
    var donateUrl by rememberSaveable { mutableStateOf("") }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(Color.White)
            .padding(24.dp)
    ) {
        Text(
            text = stringResource(StringResources.donationTitle).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(bottom = 10.dp)
        )

        Text(
            text = stringResource(descriptionResId),
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(bottom = 10.dp)
        )

        // The raised-to-goal ratio, for example 250 raised of 1000 gives 0.25. A goal of zero or
        // less with any positive raised amount fills the bar. With nothing raised and no goal the
        // bar stays empty.
        val progress = when {
            donationData.goal > 0f -> donationData.raised / donationData.goal
            donationData.raised > 0f -> 1f
            else -> 0f
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 12.dp, bottom = 24.dp)
        ) {
            // weight gives the bar all the row width the label leaves free, and clip rounds the
            // indicator's corners.
            Box(modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(10.dp))) {
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier
                        .height(12.dp)
                        .fillMaxWidth(),
                    color = AppColors.primary(),
                    backgroundColor = AppColors.progressTrack(),
                )
            }
            // Matches the progress branches: the "raised / goal" form appears only when a positive
            // goal makes the ratio meaningful.
            Text(
                text = if (donationData.goal > 0f) "${donationData.raisedLabel} / ${donationData.goalLabel}" else donationData.raisedLabel,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.subtitle1.copy(color = AppColors.primary()),
                modifier = Modifier.padding(start = 12.dp),
            )
        }

        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(StringResources.donateButton),
            onClick = {
                getDonateUrl().also {
                    Timber.d("donating to url -> $it")
                    donateUrl = it
                }
            },
        )

        // A blank value from getDonateUrl opens nothing, so onUserDonated never fires for it.
        if (donateUrl.isNotBlank()) {
            // onClose resets donateUrl before calling onUserDonated, so the dialog leaves
            // composition even if the callback triggers other updates.
            WebViewDialogWithHtmlCloseButton(
                html = donateUrl,
                onClose = {
                    donateUrl = ""
                    onUserDonated()
                }
            )
        }
    }
}
