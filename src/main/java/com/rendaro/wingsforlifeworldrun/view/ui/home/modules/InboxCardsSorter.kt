/*
 * Orders inbox cards by their pinned and viewed flags and resets the selected and unread id states
 * that InboxCardItem reads.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState
import com.braze.models.cards.Card

class InboxCardsSorter(
    private val selectedCardId: MutableState<String?>,
    private val unreadCardIds: MutableState<List<String>?>,
) : (List<Card>) -> List<Card> {

    override fun invoke(cards: List<Card>): List<Card> {
        // Sorting runs before grouping, and groupBy keeps encounter order, so each flag group
        // stays in comparator order.
        val cardsSorted = cards
            .sortedWith(CardUpdatedComparator())
            .groupBy {
                formatFlags(
                    isViewed = it.viewed,
                    isPinned = it.isPinned
                )
            }
        selectedCardId.value = null
        unreadCardIds.value = cards
            .filterNot { it.viewed }
            .map { it.id }

        // Unread pinned, read pinned, unread unpinned, read unpinned
        val finalList = arrayOf(
            cardsSorted[formatFlags(isViewed = false, isPinned = true)],
            cardsSorted[formatFlags(isViewed = true, isPinned = true)],
            cardsSorted[formatFlags(isViewed = false, isPinned = false)],
            cardsSorted[formatFlags(isViewed = true, isPinned = false)]
        ).filterNotNull()
            .flatten()

        // For example, a read pinned card plus an unread unpinned card gives [pinned, unpinned],
        // which selects the pinned card. An empty list leaves the selection null.
        selectedCardId.value = finalList.firstOrNull()?.id

        // apply returns each card itself, so the returned cards are the input objects, now marked
        // as not dismissible by the user.
        return finalList.map { card ->
            card.apply {
                card.setDismissibleByUser(false)
            }
        }
    }
}
