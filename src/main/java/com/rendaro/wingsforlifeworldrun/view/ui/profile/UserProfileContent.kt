/*
 * Builds the composable body for the user profile detail route. It reads the current profile and
 * loading state and hands them, with the paging lists, to UserProfileDetailScreen. The screen's
 * callbacks come from the small action helpers. Refresh, profile update and event selection go to
 * the view model, donation navigation goes to the navigation controller, and image selection goes
 * to shared state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import androidx.compose.runtime.State

/**
 * The State values are read inside the returned lambda, so every recomposition passes the latest
 * profile and loading state. All helpers except the image callback are built anew on every
 * composition.
 */
internal fun userProfileContent(
    context: Context,
    loadingState: MutableState<LoadingState>,
    eventState: State<UserProfileData>,
    participantsPaging: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    viewModel: UserProfileViewModel,
    navController: NavHostController,
    onEventSelected: (String) -> Unit,
    onBackClick: () -> Unit,
    donationsPaging: LazyPagingItems<DonationEntry>,
    fullScreenImageState: MutableState<FullScreenImageType>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    UserProfileDetailScreen(
        context = context,
        state = eventState.value,
        loadingState = loadingState.value,
        participantsPaging = participantsPaging,
        onEventSelected = onEventSelected,
        onBackClick = onBackClick,
        onRefresh = refreshUserProfileAction(
            eventState,
            viewModel,
            participantsPaging,
            donationsPaging,
            loadingState
        ),
        onUserProfileUpdate = updateUserProfileReference(
            viewModel
        ),
        onDonationListNavigationEvent = DonationListNavAction(
            navController
        ),
        onFullScreenImageTypeSelected = remember(fullScreenImageState) {
            // Remembered with the MutableState as its key, so the same callback instance survives
            // recompositions until a different state object is passed.
            FullScreenImageTypeSelected(
                fullScreenImageType = fullScreenImageState
            )
        },
        onSelectEvent = eventSelectedAction(
            viewModel
        )
    )
}
