// Stand-in for the messaging SDK's Compose content-card list (com.braze:android-sdk-jetpack-compose, not served).
// It lists the given cards, or else the cards the served SDK (com.braze:android-sdk-base) holds, and follows its
// updates; the update handler orders them, a custom composer may draw a card, else the card's title and text are
// shown and a tap opens its link unless the click handler takes it.
package com.braze.jetpackcompose.contentcards

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.jetpackcompose.contentcards.styling.ContentCardListStyling
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard

@Composable
fun ContentCardsList(
    cards: List<Card>? = null,
    emptyComposable: (@Composable () -> Unit)? = null,
    cardUpdateHandler: ((List<Card>) -> List<Card>)? = null,
    clickHandler: ((Card) -> Boolean)? = null,
    customCardComposer: (@Composable (Card) -> Boolean)? = null,
    style: ContentCardListStyling = ContentCardListStyling(),
) {
    val context = LocalContext.current
    val handle = { list: List<Card> -> cardUpdateHandler?.invoke(list) ?: list }
    val shown = remember(cards) {
        mutableStateOf(handle(cards ?: Braze.getInstance(context).getCachedContentCards().orEmpty()))
    }
    if (cards == null) {
        DisposableEffect(Unit) {
            val braze = Braze.getInstance(context)
            val subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { shown.value = handle(it.allCards) }
            braze.subscribeToContentCardsUpdates(subscriber)
            braze.requestContentCardsRefresh()
            onDispose { braze.removeSingleSubscription(subscriber, ContentCardsUpdatedEvent::class.java) }
        }
    }
    if (shown.value.isEmpty() && emptyComposable != null) {
        emptyComposable()
        return
    }
    LazyColumn(
        modifier = Modifier.background(style.listBackgroundColor),
        verticalArrangement = Arrangement.spacedBy(style.spacerSize),
        contentPadding = PaddingValues(vertical = style.listPadding),
    ) {
        items(shown.value, key = { it.id }) { card ->
            if (customCardComposer?.invoke(card) != true) {
                val (title, text) = when (card) {
                    is CaptionedImageCard -> card.title to card.description
                    is ShortNewsCard -> card.title to card.description
                    is TextAnnouncementCard -> card.title to card.description
                    else -> null to ""
                }
                Column(
                    modifier = Modifier.fillMaxWidth().clickable {
                        card.logClick()
                        if (clickHandler?.invoke(card) != true) {
                            card.url?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                        }
                    }.padding(12.dp),
                ) {
                    title?.let { Text(it) }
                    Text(text)
                }
            }
        }
    }
}
