/*
 * Looks up a pair from the paging items using the pager state's k() and passes its event's id to
 * onEventClick; if the lookup or any step to the id yields null, no callback fires.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.foundation.pager.PagerState
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData

internal suspend fun TicketCarouselEventClick(
    lazyPagingItems: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    pagerState: PagerState,
    onEventClick: (String) -> Unit,
) {
    lazyPagingItems.b(pagerState.k())?.second?.event?.id?.let {
        onEventClick(it)
    }
}
