/*
 * Builds the profile's navigation graph. An instance is itself a function over NavGraphBuilder, so
 * it can stand wherever a graph-building lambda is expected, and each call registers five
 * destinations. The detail, run-event and participants screens take their content from helper
 * objects that share the same profile state, view model and nav controller. The donation list is
 * built inline, and the id-carrying profile route comes from the public userProfileRoute
 * extension.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.domain.util.appendAccessToken
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.donation.DonationListScreen
import kotlin.Pair

/**
 * Every field is a val captured at construction, so other callbacks or paging lists need a new
 * instance.
 */
@Suppress("LongMethod", "LongParameterList")
internal class UserProfileNavGraph(
    private val profileState: State<UserProfileData>,
    private val viewModel: UserProfileViewModel,
    private val context: Context,
    private val runsPaging: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    private val onImageClick: (imageUrl: String) -> Unit,
    private val onDismiss: () -> Unit,
    private val fullScreenImageType: MutableState<FullScreenImageType>,
    private val loadingState: MutableState<LoadingState>,
    private val donationsPaging: LazyPagingItems<DonationEntry>,
    private val navController: NavHostController,
    private val startUpdatingEvent: State<(String) -> Unit>,
    private val eventParticipantsPaging: LazyPagingItems<EventParticipant>,
    private val onStringSelected: (String) -> Unit,
    private val onAccountTabSelected: (accountTab: Deeplink.AccountTab) -> Unit,
    private val onBooleanChanged: (Boolean) -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(internalNavGraph: NavGraphBuilder) {
        // userProfileContent returns the content lambda itself, so it is built once when the graph
        // is built rather than on each composition.
        internalNavGraph.composable(
            "UserProfileDetailScreen",
            content = userProfileContent(
                context,
                loadingState,
                profileState,
                runsPaging,
                viewModel,
                navController,
                onImageClick,
                onDismiss,
                donationsPaging,
                fullScreenImageType
            )
        )
        // A fresh callable object is created on each composition of the destination and invoked
        // with the AnimatedContentScope receiver and the back stack entry.
        internalNavGraph.composable("RunEventDetailScreen") {
            RunEventDetailContent(
                profileState,
                navController,
                context,
                viewModel,
                loadingState,
                startUpdatingEvent
            )(this, it)
        }
        internalNavGraph.composable("EventParticipantsRoute") {
            ParticipantsContent(
                profileState, viewModel, navController, eventParticipantsPaging,
                onStringSelected, onAccountTabSelected
            )(this, it)
        }
        // Arguments are positional: onBooleanChanged fills onLoading, onImageClick fills
        // onNavigateToTeamDetailScreen, and onStringSelected fills onSnack.
        internalNavGraph.userProfileRoute(navController, onBooleanChanged, onImageClick, onAccountTabSelected, onStringSelected)
        internalNavGraph.composable("DonationListScreen") {
            // Keyed on Unit, so donations are requested once each time this destination enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                viewModel.getProfileDonationsData()
            }
            // Keyed on the State holder rather than its value, so the lambda survives profile
            // updates and reads the current URL, token and locale only when it is called.
            val donateAction = remember(profileState) {
                {
                    profileState.value.let {
                        // A missing profile detail, profile or donateUrl makes the chain yield
                        // null, which orEmpty turns into an empty string.
                        it.userProfileDetail?.userProfile?.donateUrl?.let { url ->
                            appendAccessToken(url, it.config.accessToken, it.config.locale)
                        }.orEmpty()
                    }
                }
            }
            // The positional second argument is the same donationsPaging refresh that onDonate
            // gets, so both reload the donation pages.
            DonationListScreen(
                onBack = navController::navigateUp,
                donationsPaging::refresh,
                donations = donationsPaging,
                distanceUnit = DistanceUnit.fromKilometerFlag(profileState.value.config.useKilometers),
                currencyType = profileState.value.config.currencyType,
                onDonateClick = donateAction,
                onDonate = donationsPaging::refresh
            )
        }
    }
}

/**
 * The destination that [navigateToUserProfile] opens, for the profile's own NavHost and a tab's: a
 * user's profile, whose view model lives on the back stack entry.
 */
fun NavGraphBuilder.userProfileRoute(
    navController: NavController,
    onLoading: (Boolean) -> Unit,
    onNavigateToTeamDetailScreen: (String) -> Unit,
    onNavigateToAccountTab: (Deeplink.AccountTab) -> Unit,
    onSnack: (String) -> Unit,
) {
    composable("UserProfileDetailScreen/{UserProfileIdArgKey}") {
        // A missing id argument makes checkNotNull throw IllegalStateException.
        val userProfileId = checkNotNull(it.arguments?.getString("UserProfileIdArgKey"))
        Spacer(Modifier.fillMaxSize())
        // The id string is passed on unparsed, and the back action goes up one entry in the
        // controller given to userProfileRoute.
        UserProfileScreen(
            userProfileId,
            it,
            onLoading,
            onNavigateToTeamDetailScreen,
            onNavigateToAccountTab,
            onSnack,
            { navController.navigateUp() }
        )
    }
}
