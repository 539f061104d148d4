/*
 * Renders one inbox content card by mapping its library card type to a matching card composable,
 * wrapped with selection state and the shared trailing content. It reads the unread id list and
 * the selected id that InboxCardsSorter writes. A card is marked selected when its id equals the
 * selected id. Clicking a card that has a URL first logs the click on the card and then opens the
 * URL in a custom tab. Types outside the four handled ones are only logged and draw nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.braze.enums.CardType
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab
import logging.Logger

/**
 * Returns if the card was added to the list
 */
@Composable
fun InboxCardItem(
    card: Card,
    content: @Composable () -> Unit,
    unreadIds: MutableState<List<String>?>,
    selectedId: MutableState<String?>,
): Boolean {
    // This stays false unless the card type is one of the four rendered below, and the caller gets
    // it as the return value.
    var mutableStateChanged = false
    // The context is captured here because the click lambdas run outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // Highlight shows for cards that are in unreadIds. While unreadIds is still null, every
    // card is highlighted.
    val showHighlight = unreadIds.value?.contains(card.id) ?: true
    when (card.cardType) {
        CardType.SHORT_NEWS,
        CardType.CAPTIONED_IMAGE,
        CardType.IMAGE,
        CardType.TEXT_ANNOUNCEMENT -> {
            // isSelected compares ids, so while selectedId is null (an empty list, or one not yet
            // sorted) no card is selected. After sorting, the first card of the sorted list
            // matches.
            cardWrapper(
                isSelected = selectedId.value == card.id,
                commonContent = content,
                content = {
                    when (card.cardType) {
                        CardType.SHORT_NEWS -> {
                            // The cast relies on the outer cardType check, and each branch casts
                            // to the class that carries the fields it reads.
                            card as ShortNewsCard
                            // onClick is null when the card has no URL, so such a card gets no
                            // click action.
                            textAnnouncementCard(
                                title = card.title,
                                description = card.description,
                                link = card.domain,
                                showHighlight = showHighlight,
                                showPin = card.isPinned,
                                updatedAt = card.updated,
                                onClick = card.url?.let { url ->
                                    {
                                        card.logClick()
                                        context.openCustomTab(url)
                                    }
                                },
                            )
                        }
                        // This renders the same way as short news, except that a missing domain
                        // falls back to the literal link text "Click here".
                        CardType.TEXT_ANNOUNCEMENT -> {
                            card as TextAnnouncementCard
                            textAnnouncementCard(
                                title = card.title,
                                description = card.description,
                                link = card.domain ?: "Click here",
                                showHighlight = showHighlight,
                                showPin = card.isPinned,
                                updatedAt = card.updated,
                                onClick = card.url?.let { url ->
                                    {
                                        card.logClick()
                                        context.openCustomTab(url)
                                    }
                                },
                            )
                        }
                        // Captioned cards pass an image URL in addition to the title, description
                        // and link that the announcement cards use.
                        CardType.CAPTIONED_IMAGE -> {
                            card as CaptionedImageCard
                            captionedImageCard(
                                imageUrl = card.imageUrl,
                                title = card.title,
                                description = card.description,
                                link = card.domain,
                                showHighlight = showHighlight,
                                showPin = card.isPinned,
                                updatedAt = card.updated,
                                onClick = card.url?.let { url ->
                                    {
                                        card.logClick()
                                        context.openCustomTab(url)
                                    }
                                }
                            )
                        }
                        // Image-only cards pass no title, description or link, only the image plus
                        // highlight, pin and update time.
                        CardType.IMAGE -> {
                            card as ImageOnlyCard
                            imageCard(
                                imageUrl = card.imageUrl,
                                showHighlight = showHighlight,
                                showPin = card.isPinned,
                                updatedAt = card.updated,
                                onClick = card.url?.let { url ->
                                    {
                                        card.logClick()
                                        context.openCustomTab(url)
                                    }
                                },
                            )
                        }
                        else -> {}
                    }
                }
            )
            mutableStateChanged = true
        }

        else -> Logger.log("Unknown card type: \n${card.cardType}")
    }
    return mutableStateChanged
}
