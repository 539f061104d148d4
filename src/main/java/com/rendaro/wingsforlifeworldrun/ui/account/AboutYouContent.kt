/*
 * Renders the account "about you" section as a column of cards separated by dividers. It reads
 * user, auth and participant data from the account view model's LiveData, and language, currency
 * and global config from preference flows. It resolves the current participant from those values.
 * A result card appears only when a run result is given, and a donation card only when the user
 * info carries donation data.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.components.DonationCard
import com.rendaro.wingsforlifeworldrun.components.ResultCard
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.CurrentUserInfo
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.ParticipantData
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.domain.entity.DonationData
import com.rendaro.wingsforlifeworldrun.util.RunResult
import intents.openLink
import links.createShareUrl
import links.createUrl
import roster.getParticipant
import java.util.Locale

@Composable
fun AboutYouContent(
    userPreferences: UserPreferences,
    result: RunResult?,
    applicationAccountViewModel: ApplicationAccountViewModel,
    participantId: Int,
) {
    // Null until the LiveData emits, so the donation section stays hidden until then.
    val currentUserInfo: CurrentUserInfo? by applicationAccountViewModel.currentUserInfo.observeAsState()
    val userAuth by applicationAccountViewModel.userAuth.observeAsState()
    // Uses the device language until the stored preference emits.
    val currentLanguage by userPreferences.language.collectAsState(initial = Locale.getDefault().language)
    val context = LocalContext.current

    val donationData = currentUserInfo?.donation
    val currency by userPreferences.preferredCurrency.collectAsState(initial = CurrencyType.getDefault())

    // Starts as null, so a butler click does nothing until the config has loaded.
    val globalConfig by userPreferences.globalConfig.collectAsState(null)

    val participants = applicationAccountViewModel.participants.observeAsState()

    // Keyed on the participants list and the id, so this reruns whenever either changes.
    // It stays null until that runs.
    val currentParticipant = produceState<ParticipantData?>(initialValue = null, participants.value, participantId) {
        value = getParticipant(participants.value, participantId)
    }

    Column {
        CardDivider()
        if (result != null) {
            ResultCard(
                result,
                userPreferences,
                onButlerClick = {
                    globalConfig?.photoButler?.url?.let {
                        // An empty name is passed while the participant is still unresolved.
                        val link = it.createUrl(currentParticipant.value?.name ?: "", currentLanguage)
                        context.openLink(link)
                    }
                },
            )
            CardDivider()
        }
        if (donationData != null) {
            // Show the amount in the user's preferred currency
            val donation = DonationData(donationData.raised, donationData.amount.copy(currency = currency))
            // The thank-you text is chosen only when the rounded raised total is above zero; a
            // total that rounds to 0 shows the empty-state text instead.
            DonationCard(if (donationData.getRaisedTotalRound() > 0f)
                R.string.account_about_you__thank_you_for_donation_text
            else
                R.string.account_about_you_empty_state__description_donation,
                donation,
                shareLink = {
                    currentUserInfo?.donationUrl?.createShareUrl(userAuth, currentLanguage) ?: ""
                }
            ) {
                // The trailing lambda reports each share-button click to the view model for
                // tracking.
                applicationAccountViewModel.trackShareButtonClicked()
            }
        }

        CardDivider()

    }
}
