/*
 * Builds the inbox screen: a back button above a library content-card list. InboxCardsSorter
 * orders the list and InboxCardItem draws each card. The two remembered states are written by the
 * sorter and read by every card item, so both must receive the same instances. The notifications
 * prompt is reused in the empty state and next to every card.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.braze.jetpackcompose.contentcards.ContentCardsList
import com.braze.models.cards.Card

@Composable
fun InboxScreen(
    isVisible: Boolean = true,
    cards: List<Card> = emptyList(),
    onBackClick: () -> Unit = { },
    onNotificationsClick: () -> Unit = { },
    onNotificationsDismiss: () -> Unit = { },
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // isVisible is checked at composition, so hiding the prompt removes it from the empty
        // state and from every card at once.
        val notificationsCard: @Composable () -> Unit = {
            if (isVisible) {
                NotificationsCardContent(
                    onClick = onNotificationsClick,
                    onDismiss = onNotificationsDismiss,
                )
            }
        }
        BackButtonContent(onClick = onBackClick)
        val selectedCardId = remember { mutableStateOf<String?>(null) }
        val unreadCardIds = remember { mutableStateOf<List<String>?>(null) }
        // remember keeps one sorter bound to the same two states across recompositions, and
        // dismissing a card runs a no-op action.
        ContentCardsList(
            cards = cards,
            emptyCardContent = { EmptyInboxHost(content = notificationsCard) },
            cardUpdateHandler = remember { InboxCardsSorter(selectedCardId, unreadCardIds) },
            onCardDismissed = NoOpCardAction,
            customCardComposer = { card ->
                InboxCardItem(
                    card = card,
                    content = notificationsCard,
                    unreadIds = unreadCardIds,
                    selectedId = selectedCardId,
                )
            },
        )
    }
}
