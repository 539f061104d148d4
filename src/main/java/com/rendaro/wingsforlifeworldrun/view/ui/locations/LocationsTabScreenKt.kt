package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems

import com.google.android.gms.maps.MapsInitializer
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackHandlerCompat
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.GpsAccessTracker
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PermissionTracker
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.YouAreRegisteredDialog
import com.rendaro.wingsforlifeworldrun.view.ui.profile.navigateToUserProfile

@Composable
fun LocationsTabScreen(
    deeplink: Deeplink.LocationsTab?,
    onDeeplinkConsumed: () -> Unit,
    onLoading: (shouldShow: Boolean) -> Unit,
    onSnack: (msg: String) -> Unit,
    onShouldChangeBottomBarVisibility: (showBottomBar: Boolean) -> Unit,
    onNavigateToAccountTab: (isUserLoggedIn: Boolean) -> Unit,
    onNavigateToTeamTab: (teamId: String?) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val navController = rememberNavController()
    val backStackEntry = navController.currentBackStackEntryAsState()
    var isMapInitialized by remember { mutableStateOf(false) }
    var isLoadingIndicatorShown by remember { mutableStateOf(true) }
    var automaticallyRequestPermission by remember { mutableStateOf(false) }
    // Saveable, so a pending registration check survives configuration changes.
    var shouldCheckRegistrationStatus by rememberSaveable { mutableStateOf(false) }
    // Holds the share URL of a newly created meetup; an empty string means the dialog is hidden.
    var showMeetupCreationSucceededDialog by rememberSaveable { mutableStateOf("") }
    var fetchedRegistrationStatus by remember { mutableStateOf(LoadingState.None) }
    val viewModel = hiltViewModel<LocationsViewModel>()
    val uiState = viewModel.uiState

    LaunchedEffect(uiState.isLoading) {
        // Loading is forwarded only while the root route is showing and fetchedRegistrationStatus
        // is None, so nested screens and the registration flow keep control of the indicator.
        if (backStackEntry.value?.destination?.route == "LocationsRoute" && fetchedRegistrationStatus == LoadingState.None) {
            onLoading(uiState.isLoading)
        }
    }
    val error = uiState.error
    if (error != null) {
        ConfirmationDialog(
            title = context.getString(R.string.general_error_with_action__login_error),
            text = error.errorMsg ?: context.getString(R.string.generic_error_snack_message),
            confirmText = context.getString(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = {},
            onDismiss = { viewModel.clearError() },
        )
    }
    LaunchedEffect(Unit) {
        MapsInitializer.initialize(context)
    }
    // Everything below, including the NavHost, is skipped until data arrives; the error dialog and
    // maps initialisation above still run.
    val state = uiState.data ?: return
    val meetupListState = viewModel.pagedMeetups.collectAsLazyPagingItems()
    val friendsListState = viewModel.pagedFriends.collectAsLazyPagingItems()
    val recentMeetupListState = viewModel.recentMeetups.collectAsLazyPagingItems()
    val invitationsListState = viewModel.invitations.collectAsLazyPagingItems()
    val activeRunnersListState = viewModel.pagedActiveRunners.collectAsLazyPagingItems()
    val launchRegistration by rememberUpdatedState {
        shouldCheckRegistrationStatus = true
    }

    fun navigateToUserProfileScreen(userId: String) {
        // The data must be non-null here; this is reached only from the root route, which returns
        // early when data is null.
        navController.navigateToUserProfile(userId, uiState.data!!.appState.debugConfig) { onSnack(it) }
    }

    if (shouldCheckRegistrationStatus) {
        // While a registration check is pending, a back press fetches the status and clears the
        // flag, so it fires once.
        BackHandlerCompat(true) {
            viewModel.fetchRegistrationStatus()
            shouldCheckRegistrationStatus = false
        }
    }

    LaunchedEffect(state.selectedMarker) {
        viewModel.onSelectedMarkerChange(uiState.data?.selectedMarker)
    }

    // This is keyed on the id, so the same id never triggers twice. A null id does nothing.
    // Otherwise it returns to the root route, refreshes friends and opens the share dialog.
    LaunchedEffect(state.createdMeetupId) {
        val createdMeetupId = uiState.data?.createdMeetupId ?: return@LaunchedEffect
        navController.popBackStack("LocationsRoute", inclusive = false)
        friendsListState.refresh()
        showMeetupCreationSucceededDialog = viewModel.getMeetupShareUrl(createdMeetupId)
    }

    // Losing participant data sends nested screens back to the root route.
    LaunchedEffect(state.appState.participantData) {
        if (uiState.data?.appState?.participantData == null) {
            navController.popBackStack("LocationsRoute", inclusive = false)
        }
    }

    NavHost(
        navController = navController,
        startDestination = "LocationsRoute",
        modifier = Modifier.fillMaxSize(),
    ) {
        composable("LocationsRoute") {
            // This shows the bottom bar again each time the root route enters composition.
            LaunchedEffect(Unit) {
                onShouldChangeBottomBarVisibility(true)
            }
            // This re-runs only when the deeplink value changes. Consumption is reported after the
            // view model has it.
            LaunchedEffect(deeplink) {
                if (deeplink != null) {
                    viewModel.handleDeeplink(deeplink)
                    onDeeplinkConsumed()
                }
            }
            val data = uiState.data ?: return@composable
            // onMapLoaded arms the automatic permission request only while the loading indicator
            // is still shown, i.e. before any permission result.
            LocationsUIWrapper(
                state = data,
                viewModel = viewModel,
                meetupListState = meetupListState,
                friendsListState = friendsListState,
                meetupListStateRecentCreated = recentMeetupListState,
                invitationsListState = invitationsListState,
                activeRunnersListState = activeRunnersListState,
                fetchedRegistrationStatus = fetchedRegistrationStatus,
                onFetchedRegistrationStatusChange = { fetchedRegistrationStatus = it },
                isMapInitialized = isMapInitialized,
                onMapLoaded = {
                    isMapInitialized = true
                    if (isLoadingIndicatorShown) automaticallyRequestPermission = true
                },
                onRegisterClick = { launchRegistration() },
                onLoading = onLoading,
                onSnack = onSnack,
                onNavigateToUserProfile = { navigateToUserProfileScreen(it) },
                onShareClick = { context.sendShareUrlAction(it) },
                onRunAgainClick = onNavigateToAccountTab,
                onTreadBeatClick = onNavigateToTeamTab,
            )
        }
    }

    // A grant marks the map ready and arms the location request, while a denial clears both. The
    // loading indicator is hidden either way.
    PermissionTracker(
        isLoadingIndicatorShown,
        permissionConfig = state.appState.permissionConfig,
        onPermissionRequest = { viewModel.onLocationPermissionRequest() },
        onPermissionResult = { isGranted ->
            isMapInitialized = isGranted
            automaticallyRequestPermission = isGranted
            isLoadingIndicatorShown = false
        },
        onHidePermissionRequest = { viewModel.hideLocationPermissionRequest() },
    )

    // This needs both a loaded map and an armed request. Clearing the flag after starting updates
    // makes each arming start them only once.
    if (isMapInitialized && automaticallyRequestPermission) {
        GpsAccessTracker {
            viewModel.startLocationsUpdatesRequest(lifecycleOwner)
            automaticallyRequestPermission = false
        }
    }

    // Confirming shares the stored URL. Both buttons reset it to empty, which closes the dialog.
    if (showMeetupCreationSucceededDialog.isNotEmpty()) {
        ConfirmationDialog(
            title = stringResource(R.string.popup_meetup_created_title),
            text = stringResource(R.string.popup_created_meetup_description),
            confirmText = stringResource(R.string.home_pre_race_not_reg__button_label_invite),
            dismissText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = {
                context.sendShareUrlAction(showMeetupCreationSucceededDialog)
                showMeetupCreationSucceededDialog = ""
            },
            onDismiss = { showMeetupCreationSucceededDialog = "" }
        ) {
            // do nothing
        }
    }

    // This is shown whenever participant data exists. The view model handles the dismissal.
    val participantData = state.appState.participantData
    if (participantData != null) {
        YouAreRegisteredDialog(
            participantData.firstName,
            state.appState.globalConfig,
            { onNavigateToAccountTab(uiState.data?.isUserLoggedIn == true) },
            { viewModel.onDismissYouAreRegisteredDialog() },
        )
    }
}
