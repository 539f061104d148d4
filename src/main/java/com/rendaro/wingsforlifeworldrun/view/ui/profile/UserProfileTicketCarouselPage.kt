/*
 * Page content for the ticket carousel, shaped as the four-argument composable lambda (PagerScope,
 * page, Composer, flags) that a pager takes. For page intValue it shows
 * RegistrationSmallTicketContent with that paging item's run event. The click handler it builds
 * shares this page's scope, paging items, pager state and selection callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.RegistrationSmallTicketContent
import kotlinx.coroutines.CoroutineScope

internal class UserProfileTicketCarouselPage(
    val config: GlobalConfig,
    val options: List<String>,
    val pagingItems: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    val changed: Int,
    val scope: CoroutineScope,
    val pagerState: PagerState,
    val onSelect: (String) -> Unit
) : (PagerScope, Int, Composer?, Int) -> Unit {
    override fun invoke(
        pager: PagerScope,
        intValue: Int,
        composer: Composer?,
        flags: Int
    ) {
        // The !! throws if the item at intValue is null. Worked flags example: changed = 54 gives
        // 54 shr 3 = 6, then 6 and 0xE = 6, then 0x40 or 6 = 70.
        RegistrationSmallTicketContent(
            config = config,
            options = options,
            runEventData = pagingItems[intValue]?.second!!,
            onClick = UserProfileTicketCarouselEventClick(
                scope = scope,
                pagingItems = pagingItems,
                pagerState = pagerState,
                selectEvent = onSelect
            ),
            composer = composer,
            // Passes the config's change bits on to the ticket content
            changed = 0x40 or (changed shr 3 and 0xE)
        )
    }
}
