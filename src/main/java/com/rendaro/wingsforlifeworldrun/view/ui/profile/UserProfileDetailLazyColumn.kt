/*
 * Registers the profile's sections with a lazy column, adding one item per entry in
 * uiState.sections. Every row is drawn by a single shared ProfileItemContent built from the
 * callbacks, state and flags this builder holds.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData

internal class UserProfileDetailLazyColumn(
    private val uiState: UserProfileData,
    private val pagingItems: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    private val context: Context,
    private val onImageClick: (FullScreenImageType) -> Unit,
    private val flags: Int,
    private val onTicketClick: (String) -> Unit,
    private val listState: MutableIntState,
    private val flags2: Int,
    private val onTeamClick: (String) -> Unit,
    private val onDonateClick: () -> Unit,
    private val onDonationClick: () -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        // An empty or missing section list adds no items at all.
        val sections = uiState.sections.takeIf { it.isNotEmpty() } ?: return
        val key = ProfileItemKeyLambda
        val contentType = ProfileItemTypeFactory
        val itemContent = ProfileItemContent(
            items = sections,
            uiState = uiState,
            pagingItems = pagingItems,
            context = context,
            onImageClick = onImageClick,
            changedFlags = flags,
            onTicketClick = onTicketClick,
            listState = listState,
            changedFlags2 = flags2,
            onTeamClick = onTeamClick,
            onDonateClick = onDonateClick,
            onDonationClick = onDonationClick,
        )
        // Keys and content types come from wrappers that index into the same sections list as the
        // content. The row content is wrapped in a ComposableLambdaImpl under a fixed key.
        lazyColumn.items(
            sections.size,
            ProfileItemKeyAtIndex(key, sections),
            ProfileItemTypeAtIndex(contentType, sections),
            ComposableLambdaImpl(-632812321, true, itemContent),
        )
    }
}
