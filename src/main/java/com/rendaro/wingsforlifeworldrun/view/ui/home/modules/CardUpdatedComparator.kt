/*
 * Sorts Braze cards by their `updated` epoch-second timestamps.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.braze.models.cards.Card
import java.time.Instant
import java.time.ZoneOffset
import java.util.Comparator

// orders cards by their update time, newest first
class CardUpdatedComparator<T> : Comparator<Card> {
    /**
     * The arguments are swapped (o2 before o1), so a card updated at 200 sorts ahead of one
     * updated at 100.
     */
    override fun compare(o1: Card, o2: Card): Int = compareValues(
        Instant.ofEpochSecond(o2.updated)
            .atZone(ZoneOffset.UTC),
        Instant.ofEpochSecond(o1.updated)
            .atZone(ZoneOffset.UTC),
    )
}
