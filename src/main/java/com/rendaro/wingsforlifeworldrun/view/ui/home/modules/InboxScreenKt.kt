/*
 * Builds the inbox screen: a tinted header with an uppercased title and a back button, then a
 * padded list of content cards that falls back to an empty-state view when there are no cards. An
 * optional notifications banner is built once as a composable lambda and handed to both paths. It
 * therefore appears either above the empty-state icon or above the first card in the list. Two
 * remembered values, refreshed on each card update, decide which card gets the banner.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.braze.jetpackcompose.contentcards.ContentCardsList
import com.braze.jetpackcompose.contentcards.styling.ContentCardListStyling
import com.braze.models.cards.Card
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

import java.util.Locale

/**
 * Displays the inbox screen with a top bar, an optional notifications card and an embedded content cards list.
 *
 * @param isNotificationsCardVisible Indicates whether the notifications reminder card is visible.
 * @param contentCards Cards to show in the list.
 * @param onBackClicked Callback when the back action of the top bar is clicked.
 * @param onNotificationsRequestDenied Callback when the notifications request is denied.
 * @param onCloseNotificationCardClicked Callback when the notifications reminder card is closed.
 */
@Composable
fun InboxScreen(
    isNotificationsCardVisible: Boolean,
    contentCards: List<Card>? = null,
    onBackClicked: () -> Unit,
    onNotificationsRequestDenied: () -> Unit,
    onCloseNotificationCardClicked: () -> Unit,
) {
    // The outer column paints the whole screen, and the header box below overrides it with its own
    // colour, so the header and the card area have different backgrounds.
    Column(
        modifier = Modifier
            .background(ThemeColors.Sunset)
    ) {
        Box(
            modifier = Modifier.background(ThemeColors.Blush)
        ) {
            TopBoxWithText(
                titleText = stringResource(R.string.title_inbox).uppercase(Locale.getDefault()),
                actionContent = {
                    IconButton(onClick = { onBackClicked() }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }

        // The lambda is null when the banner is hidden, so the empty state and the card composer
        // can simply skip it without checking the flag again.
        val notificationsCard: (@Composable () -> Unit)? = if (isNotificationsCardVisible) {
            {
                TurnOnNotificationsCard(
                    onNotificationsRequestDenied = { onNotificationsRequestDenied() },
                    onCloseClicked = { onCloseNotificationCardClicked() }
                )
            }
        } else {
            null
        }

        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // Holds the id of the first card from the latest update. It stays null until the list
            // reports cards and becomes null again after an empty update.
            val selectedCard = remember { mutableStateOf<String?>(null) }
            // Holds the ids of every card in the latest update. It is null only before the first
            // update, which keeps the banner from being placed before any cards are reported.
            val unreadCards = remember { mutableStateOf<Set<String>?>(null) }

            // The update handler records state and returns the cards unchanged, so it affects only
            // where the banner goes, not what the list holds. Example: an update with cards A and
            // B sets the first id to A and the set to {A, B}, so the composer draws the banner
            // above A and nothing above B.
            ContentCardsList(
                contentCards,
                { EmptyInbox(notificationsCard) },
                cardUpdateHandler = { cards ->
                    selectedCard.value = cards.firstOrNull()?.id
                    unreadCards.value = cards.map { it.id }.toSet()
                    cards
                },
                clickHandler = { false },
                customCardComposer = { card ->
                    // the notifications card is shown above the first card of the list
                    if (card.id == selectedCard.value && unreadCards.value != null) {
                        // When the banner is hidden the lambda is null, so nothing extra is drawn
                        // for the first card.
                        notificationsCard?.invoke()
                    }
                    false
                },
                style = ContentCardListStyling(
                    spacerSize = 16.dp,
                    listPadding = 0.dp,
                    listBackgroundColor = Color.Unspecified
                )
            )
        }
    }
}

/**
 * Shows the empty state as a centred icon, an uppercased title and a description, with the
 * optional banner and a 16 dp gap on top.
 */
@Composable
fun EmptyInbox(
    bannerHeader: (@Composable () -> Unit)?,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // With a null banner, both the banner and its spacer are skipped, so the icon starts at
        // the top.
        bannerHeader?.let {
            bannerHeader()
            Spacer(modifier = Modifier.height(16.dp))
        }

        Icon(
            painter = painterResource(R.drawable.ic_notification),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = ThemeColors.Ivory
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.inbox_empty_title).uppercase(),
            style = MaterialTheme.typography.subtitle2,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.inbox_empty_description),
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Builds a key from two flags, joined by an underscore.
 */
fun combinedStateKey(first: Boolean, second: Boolean): String {
    // Example: first = true and second = false give "true_false", and the four flag pairs give
    // four distinct keys.
    return "${first}_$second"
}
