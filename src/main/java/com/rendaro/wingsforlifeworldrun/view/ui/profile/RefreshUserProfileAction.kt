/*
 * Builds the refresh callback for the profile screen. It marks the loading state as a refresh
 * request, reloads the profile detail, then refreshes both paged lists, participants and
 * donations.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import androidx.compose.runtime.State

/**
 * The user id is read from the state each time the callback runs, not when it is built. If the
 * detail, its profile or the id is null, the call does nothing and the loading state is left
 * unchanged.
 */
internal fun refreshUserProfileAction(
    eventState: State<UserProfileData>,
    viewModel: UserProfileViewModel,
    participantsPaging: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    donationsPaging: LazyPagingItems<DonationEntry>,
    loadingState: MutableState<LoadingState>,
): () -> Unit = {
    eventState.value.userProfileDetail
        ?.userProfile?.id?.let { userId ->
            loadingState.value = LoadingState.RefreshRequest
            viewModel.getUserProfileDetail(userId)
            participantsPaging.refresh()
            donationsPaging.refresh()
        }
}
