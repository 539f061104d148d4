/*
 * Adapts the suspending ticket-carousel click into a plain no-argument callback by launching it in
 * the given coroutine scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.foundation.pager.PagerState
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import kotlinx.coroutines.launch

private class TicketCarouselItemClickAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val lazyPagingItems: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    private val pagerState: PagerState,
    private val onEventClick: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A launch is needed because TicketCarouselEventClick is suspending; invoke returns at
        // once and each call starts a separate coroutine, which does not run if the scope is
        // already cancelled.
        scope.launch {
            TicketCarouselEventClick(lazyPagingItems, pagerState, onEventClick)
        }
    }
}
