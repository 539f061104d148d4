package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLngBounds
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareText
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.FilterOption
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventFilter

/**
 * The locations tab: the map with run events and meetups and, in its own NavHost, the screens
 * opened from it. The view model's navigation actions move between them.
 */
@Composable
fun LocationsTabScreen(
    deep_link_parameters: Deeplink.LocationsTab?,
    onDeepLinkParametersHandled: () -> Unit,
    setLoading: (Boolean) -> Unit,
    onUserMessage: (String) -> Unit,
    setHideBottomBar: (Boolean) -> Unit,
    navigateToAccount: (Deeplink.AccountTab?) -> Unit,
    navigateToTeam: (Deeplink.TeamTab?) -> Unit,
    viewModel: LocationsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val navController = rememberNavController()
    val uiState = viewModel.state
    val meetupComments = viewModel.meetupComments.collectAsState().value.collectAsLazyPagingItems()
    val meetupAttendees = viewModel.meetupAttendees.collectAsState().value.collectAsLazyPagingItems()
    val eventParticipants = viewModel.eventParticipants.collectAsState().value.collectAsLazyPagingItems()
    // A paged list that fails to load tells the user.
    val onPagingError = { message: String? -> onUserMessage(message ?: context.getString(R.string.generic_error_snack_message)) }
    // A user's profile opens in the tab's NavHost.
    val onUserProfileClick = { userId: String -> UserProfileNavigator(navController, viewModel.state, navigateToAccount)(userId) }
    // Holds the share URL of a newly created meetup; null means the dialog is hidden.
    val shareUrl = remember { mutableStateOf<String?>(null) }
    val loadingState = remember { mutableStateOf(LoadingState.None) }

    LaunchedEffect(uiState.isLoading) {
        setLoading(uiState.isLoading)
    }
    val error = uiState.error
    if (error != null) {
        ConfirmationDialog(
            title = stringResource(R.string.general_error_with_action__login_error),
            text = error.message ?: stringResource(R.string.generic_error_snack_message),
            confirmText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = { viewModel.clearError() },
            onDismiss = { viewModel.clearError() },
        )
    }
    LaunchedEffect(Unit) {
        MapsInitializer.initialize(context)
    }
    // Everything below, including the NavHost, waits for the first data; the error dialog and the
    // maps initialisation above still run.
    val data = uiState.data ?: return

    LaunchedEffect(data.locationsNavigationAction) {
        LocationsTabNavigationEffect(viewModel.state, navController, viewModel, meetupComments, shareUrl)
    }
    // A deeplink names a meetup or a run event to open; either is opened once its data is loaded.
    LaunchedEffect(deep_link_parameters) {
        val deeplink = deep_link_parameters ?: return@LaunchedEffect
        deeplink.meetupId?.let { viewModel.getMeetupData(it) }
        deeplink.runEventId?.let {
            viewModel.loadEventData(it, deeplink = if (deeplink.autoJoin) RunEventDeeplink.AutoJoin else RunEventDeeplink.ViewOnly)
        }
    }

    val upcomingMeetups = viewModel.upcomingMeetups.collectAsLazyPagingItems()
    val pastMeetups = viewModel.pastMeetups.collectAsLazyPagingItems()
    NavHost(
        navController = navController,
        startDestination = "LocationsRoute",
        modifier = Modifier.fillMaxSize(),
    ) {
        locationsNavGraph(
            onRefreshRequested = setHideBottomBar,
            appState = { viewModel.state },
            viewModel = viewModel,
            tab = deep_link_parameters,
            onDeeplinkConsumed = onDeepLinkParametersHandled,
            loadingState = loadingState,
            context = context,
            navController = navController,
            eventParticipants = eventParticipants,
            onShowMessage = onPagingError,
            onOpenUserProfile = onUserProfileClick,
            meetupComments = meetupComments,
            meetupAttendees = meetupAttendees,
            meetupHistory = upcomingMeetups,
            pastMeetupHistory = pastMeetups,
            onLoading = setLoading,
            onOpenTeamTab = navigateToTeam,
            onOpenAccountTab = navigateToAccount,
        )
    }

    // Confirming shares the stored URL. Both buttons reset it, which closes the dialog.
    val createdMeetupUrl = shareUrl.value
    if (createdMeetupUrl != null) {
        ConfirmationDialog(
            title = stringResource(R.string.popup_meetup_created_title),
            text = stringResource(R.string.popup_created_meetup_description),
            confirmText = stringResource(R.string.home_pre_race_not_reg__button_label_invite),
            dismissText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = {
                shareText(context, createdMeetupUrl)
                shareUrl.value = null
            },
            onDismiss = { shareUrl.value = null },
        )
    }
}

/**
 * The run events of the visible map area: centre and north-east corner of [bounds], with a flag
 * for each applied filter.
 */
internal fun runEventSearchRequest(bounds: LatLngBounds, filters: List<RunEventFilter>) = RunEventSearchRequest(
    showLoading = true,
    center = bounds.center,
    edge = bounds.northeast,
    barrierFree = RunEventFilter.BarrierFree in filters,
    refreshmentStation = RunEventFilter.RefreshmentStation in filters,
    city = RunEventFilter.City in filters,
    nature = RunEventFilter.Nature in filters,
    seaSide = RunEventFilter.SeaSide in filters,
    defaultState = filters.isEmpty(),
)

/**
 * The meetups of the visible map area. The slider values of the applied filters are in display
 * units: whole kilometres or miles for the distance, steps of 30 seconds per kilometre or mile
 * for the pace; the request takes metres and seconds per kilometre.
 */
internal fun meetupSearchRequest(bounds: LatLngBounds, data: LocationsTabData): MeetupSearchRequest {
    val metric = data.config.isDistanceInKm
    val distance = data.meetupsAppliedFilters.filterIsInstance<FilterOption.Distance>().firstOrNull()?.value
    val pace = data.meetupsAppliedFilters.filterIsInstance<FilterOption.Pace>().firstOrNull()?.value
    val metres = { units: Float -> (units * if (metric) 1000 else 1609).toInt() }
    val secondsPerKm = { steps: Float -> (steps * 30 / if (metric) 1.0 else 1.609).toInt() }
    return MeetupSearchRequest(
        showLoading = true,
        center = bounds.center,
        edge = bounds.northeast,
        distanceFrom = distance?.start?.let(metres),
        distanceTo = distance?.endInclusive?.let(metres),
        secondsPerKmFrom = pace?.start?.let(secondsPerKm),
        secondsPerKmTo = pace?.endInclusive?.let(secondsPerKm),
        defaultState = distance == null && pace == null,
    )
}
