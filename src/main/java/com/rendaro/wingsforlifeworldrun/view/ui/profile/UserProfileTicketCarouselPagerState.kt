/*
 * Page-count supplier for the ticket pager; each call returns the paging items' current itemCount,
 * so the count follows the loaded data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData

internal class UserProfileTicketCarouselPagerState(
    val items: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>
) : () -> Int {
    override fun invoke(): Int = items.itemCount
}
