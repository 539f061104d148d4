package com.rendaro.wingsforlifeworldrun.view.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackHandlerCompat
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.PermissionTracker
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.YouAreRegisteredDialog
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.homeModules
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingScreen
import app.config2.PermissionConfig

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeModuleContent(
    data: HomeTabData,
    listState: LazyListState,
    shouldStartAudioFlow: Boolean,
    onConfirmAudioClicked: () -> Unit,
    hasPermissionsNow: Boolean = false,
    launchGoalSettingCallback: () -> Unit,
    showInBrowserCallback: (url: String) -> Unit,
    sendShareReferralLinkIntentCallback: () -> Unit,
    startRunCallback: () -> Unit,
    exploreTeamsCallback: () -> Unit,
    locationPermissionCallback: () -> Unit,
    trackTurnGpsOn: () -> Unit,
    trackRegisterNowClicked: () -> Unit,
    trackLocationSelectorClicked: () -> Unit,
    trackPartnerViewed: (partnerName: String) -> Unit,
    trackPartnerClicked: (partnerName: String) -> Unit,
    trackOnInviteFriendsVisible: () -> Unit,
    onNavigateToLocationsTab: () -> Unit,
    onNavigateToRunTab: () -> Unit,
    onNavigateToFlagshipDetail: () -> Unit,
    onRegisterNowClicked: () -> Unit,
    onGetDirectionClicked: () -> Unit,
    onRefreshLeaderboardClicked: () -> Unit,
    onViewAllLeaderboardClicked: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onNavigateToAccountTab: (String?) -> Unit,
    onNavigateToUserProfileScreen: (userId: String?, teamId: String?) -> Unit,
) {
    val context = LocalContext.current
    // Overscroll glow is disabled for the home list
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight(),
        ) {
            homeModules(
                data = data,
                context = context,
                shouldStartAudioFlow = shouldStartAudioFlow,
                onConfirmAudioClicked = onConfirmAudioClicked,
                hasPermissionsNow = hasPermissionsNow,
                launchGoalSettingCallback = launchGoalSettingCallback,
                showInBrowserCallback = showInBrowserCallback,
                sendShareReferralLinkIntentCallback = sendShareReferralLinkIntentCallback,
                startRunCallback = startRunCallback,
                exploreTeamsCallback = exploreTeamsCallback,
                locationPermissionCallback = locationPermissionCallback,
                trackTurnGpsOn = trackTurnGpsOn,
                trackRegisterNowClicked = trackRegisterNowClicked,
                trackLocationSelectorClicked = trackLocationSelectorClicked,
                trackPartnerViewed = trackPartnerViewed,
                trackPartnerClicked = trackPartnerClicked,
                trackOnInviteFriendsVisible = trackOnInviteFriendsVisible,
                onNavigateToLocationsTab = onNavigateToLocationsTab,
                onNavigateToRunTab = onNavigateToRunTab,
                onNavigateToFlagshipDetail = onNavigateToFlagshipDetail,
                onRegisterNowClicked = onRegisterNowClicked,
                onGetDirectionClicked = onGetDirectionClicked,
                onRefreshLeaderboardClicked = onRefreshLeaderboardClicked,
                onViewAllLeaderboardClicked = onViewAllLeaderboardClicked,
                onTabSelected = onTabSelected,
                onNavigateToAccountTab = onNavigateToAccountTab,
                onNavigateToUserProfileScreen = onNavigateToUserProfileScreen,
            )
        }
    }
}

@Composable
fun HomeTabScreen(
    tabTarget: Deeplink.HomeTab?,
    onDeeplinkConsumed: () -> Unit,
    onLoading: (Boolean) -> Unit,
    onSnack: (String) -> Unit,
    onNavigateToLocationsTab: (String?) -> Unit,
    onNavigateToRunTab: (runId: String?) -> Unit,
    onNavigateToTeamTab: (String?) -> Unit,
    onNavigateToAccountTab: (String?) -> Unit,
    onPermissionsGrantedChanged: (Boolean) -> Unit,
    onShouldChangeBottomBarVisibility: (Boolean) -> Unit,
) {
    val navController = rememberNavController()
    val currentBackStackEntry = navController.currentBackStackEntryAsState()
    val viewModel: HomeViewModel = hiltViewModel()
    val uiState = viewModel.uiState
    val solvesLoadingState = remember { mutableStateOf(LoadingState.None) }
    val context = LocalContext.current
    val soloLeaderboardItems = viewModel.soloLeaderboard.collectAsLazyPagingItems()
    val teamLeaderboardItems = viewModel.teamLeaderboard.collectAsLazyPagingItems()
    val soloCountryLeaderboardItems = viewModel.soloCountryLeaderboard.collectAsLazyPagingItems()
    val teamCountryLeaderboardItems = viewModel.teamCountryLeaderboard.collectAsLazyPagingItems()
    val soloFriendsLeaderboardItems = viewModel.soloFriendsLeaderboard.collectAsLazyPagingItems()
    val teamFriendsLeaderboardItems = viewModel.teamFriendsLeaderboard.collectAsLazyPagingItems()
    val shouldCheckRegistrationStatus = rememberSaveable { mutableStateOf(false) }
    val shouldShowConsentFeatureDisabledDialog = rememberSaveable { mutableStateOf(false) }
    // Nothing below composes until the view model has data. The start route is chosen from this
    // first non-null value, so the NavHost must not be built earlier.
    val homeTabData = uiState.data ?: return

    // Reports loading if either the view model or the leaderboard screen is loading. The effect is
    // keyed only on uiState.isLoading, so solvesLoadingState is read only when that value changes.
    LaunchedEffect(uiState.isLoading) {
        onLoading(uiState.isLoading == true || solvesLoadingState.value == LoadingState.Loading)
    }
    LaunchedEffect(uiState.message) {
        // The message is cleared after showing. The effect is keyed on the message, so the same
        // text shows again only after the value changes.
        uiState.message?.let { message ->
            onSnack(message)
            viewModel.onMessageShown()
        }
    }

    // Read only once, on first composition. A later change to showOnboarding does not switch the
    // start destination. Onboarding is left only through the explicit navigate in onFinished.
    val startRoute = remember {
        mutableStateOf(if (homeTabData.homeState.showOnboarding) "OnboardingRoute" else "HomeRoute")
    }
    // rememberUpdatedState hands HomeScreen a lambda that reads uiState.data at click time, not at
    // first composition. With no registration URL nothing happens and the flag stays false. The
    // flag is set before the browser opens so the check can run on return.
    val launchRegistration by rememberUpdatedState({
        uiState.data?.homeState?.globalConfig?.registrationUrl?.let { url ->
            shouldCheckRegistrationStatus.value = true
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    })

    if (shouldCheckRegistrationStatus.value) {
        // While the flag is set, the next BackHandlerCompat callback checks registration and
        // clears the flag. This makes it one check per registration launch.
        BackHandlerCompat(true) {
            viewModel.checkRegistrationStatus()
            shouldCheckRegistrationStatus.value = false
        }
    }

    LaunchedEffect(tabTarget) {
        if (tabTarget != null) {
            // popBackStack with inclusive = false keeps HomeRoute as the top entry. If HomeRoute
            // is not on the stack, as during onboarding, it returns false and the stack is
            // unchanged. The deeplink is consumed either way.
            if (currentBackStackEntry.value?.destination?.route != "HomeRoute") {
                navController.popBackStack("HomeRoute", inclusive = false)
            }
            onDeeplinkConsumed()
        }
    }

    LaunchedEffect(homeTabData.locationToOpen) {
        // Keyed on the location ID. Clearing it via onLocationOpened stops a recomposition from
        // opening the same location again.
        uiState.data?.locationToOpen?.let { locationId ->
            onNavigateToLocationsTab(locationId)
            viewModel.onLocationOpened()
        }
    }

    NavHost(navController = navController, startDestination = startRoute.value) {
        composable("OnboardingRoute") {
            // The bottom bar is hidden for onboarding. onFinished shows it again before leaving.
            LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(false) }
            OnboardingScreen(
                onFinished = {
                    onShouldChangeBottomBarVisibility(true)
                    navController.navigate("HomeRoute") {
                        // Removes onboarding from the back stack, so back from HomeRoute does not
                        // return to it.
                        popUpTo("OnboardingRoute") { inclusive = true }
                    }
                },
            )
        }
        composable("HomeRoute") {
            // If data turns null after start, the route draws nothing rather than stale content.
            val data = uiState.data ?: return@composable
            HomeScreen(
                data = data,
                tabTarget = tabTarget,
                onDeeplinkConsumed = onDeeplinkConsumed,
                onNavigateToRunTab = onNavigateToRunTab,
                onExploreTeamsClicked = { onNavigateToTeamTab(null) },
                onConfirmAudio = viewModel::confirmAudio,
                launchGoalSetting = { viewModel.launchGoalSetting(context) },
                onNavigateToAccountTab = onNavigateToAccountTab,
                onNavigateToLocationsTab = { onNavigateToLocationsTab(null) },
                onRegisterNowClicked = launchRegistration,
                onNavigateToUserProfileScreen = viewModel::openUserProfile,
                onPermissionsGrantedChanged = onPermissionsGrantedChanged,
                trackEvent = viewModel::trackEvent,
                onPermissionsGranted = viewModel::onLocationPermissionsGranted,
                onAccountCreatedDismissed = viewModel::onAccountCreatedPopupDismissed,
                onTabSelected = viewModel::onLeaderboardTabSelected,
                onRegisteredDialogDismissed = viewModel::onRegisteredDialogDismissed,
                onScreenShown = viewModel::onHomeScreenShown,
                onInfoClicked = viewModel::onInfoClicked,
                onProfileClicked = { onNavigateToAccountTab(null) },
                onNavigateToFlagshipDetail = viewModel::onFlagshipDetailClicked,
                onGetDirectionClicked = { viewModel.openDirections(context) },
                onRefreshLeaderboardClicked = {
                    soloLeaderboardItems.refresh()
                    teamLeaderboardItems.refresh()
                },
                onViewAllLeaderboardClicked = { navController.navigate("LeaderboardRoute") },
                onActionClicked = viewModel::shareApp,
                locationPermissionConfig = viewModel.locationPermissionConfig,
                onLocationPermissionResult = viewModel::onLocationPermissionResult,
                onBatteryOptimizationChecked = viewModel::onBatteryOptimizationChecked,
            )
        }
        composable("LeaderboardRoute") {
            LeaderboardScreen(
                soloLeaderboard = soloLeaderboardItems,
                teamLeaderboard = teamLeaderboardItems,
                soloCountryLeaderboard = soloCountryLeaderboardItems,
                teamCountryLeaderboard = teamCountryLeaderboardItems,
                soloFriendsLeaderboard = soloFriendsLeaderboardItems,
                teamFriendsLeaderboard = teamFriendsLeaderboardItems,
                loadingState = solvesLoadingState,
                onSnack = onSnack,
                onBack = { navController.popBackStack() },
            )
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestNotificationsPermission(
    context: Context,
) {
    val permissionRequested = remember { mutableStateOf(false) }
    // The runtime permission only exists from Android 13 on
    val notificationPermissionState =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This library API takes the permission by its string name.
            rememberPermissionState(
                "android.permission.POST_NOTIFICATIONS"
            ) {
                // Set on any result, granted or denied. The effect below is keyed on it and then
                // stops asking. The flag uses remember, not rememberSaveable, so a recreated
                // composition may ask again.
                permissionRequested.value = true
            }
        } else {
            null
        }
    LaunchedEffect(permissionRequested.value) {
        // Asks only while notifications are disabled. Below Android 13 the state is null and the
        // call does nothing.
        if (!permissionRequested.value &&
            !NotificationManagerCompat.from(context).areNotificationsEnabled()
        ) {
            notificationPermissionState?.launchPermissionRequest()
        }
    }
}

@Composable
fun HomeScreen(
    data: HomeTabData,
    tabTarget: Deeplink.HomeTab?,
    onDeeplinkConsumed: () -> Unit,
    onNavigateToRunTab: (String?) -> Unit,
    onExploreTeamsClicked: () -> Unit,
    onConfirmAudio: () -> Unit,
    launchGoalSetting: () -> Unit,
    onNavigateToAccountTab: (String?) -> Unit,
    onNavigateToLocationsTab: () -> Unit,
    onRegisterNowClicked: () -> Unit,
    onNavigateToUserProfileScreen: (String?, String?) -> Unit,
    onPermissionsGrantedChanged: (Boolean) -> Unit,
    trackEvent: (String) -> Unit,
    onPermissionsGranted: () -> Unit,
    onAccountCreatedDismissed: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onRegisteredDialogDismissed: () -> Unit,
    onScreenShown: () -> Unit,
    onInfoClicked: () -> Unit,
    onProfileClicked: () -> Unit,
    onNavigateToFlagshipDetail: () -> Unit,
    onGetDirectionClicked: () -> Unit,
    onRefreshLeaderboardClicked: () -> Unit,
    onViewAllLeaderboardClicked: () -> Unit,
    onActionClicked: (Context) -> Unit,
    locationPermissionConfig: PermissionConfig,
    onLocationPermissionResult: (Boolean) -> Unit,
    onBatteryOptimizationChecked: () -> Unit,
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    var permissionsGranted by rememberSaveable { mutableStateOf(false) }
    val isBatteryOptimizationOff = rememberSaveable { mutableStateOf(false) }
    val showLocationPermissionSheet = remember { mutableStateOf(false) }
    val scrolledToTop by remember {
        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
        // pixel. Only item 0 at offset 0 counts as top; one pixel of scroll already flips it.
        derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
    }
    // Transparent at the top so the list shows through. It fades to Primary once scrolled. Icon
    // tint flips the opposite way to stay visible.
    val backgroundColor by animateColorAsState(
        targetValue = if (scrolledToTop) Color.Transparent else ThemeColors.Primary,
        label = "bgColor",
    )
    val iconColor by animateColorAsState(
        targetValue = if (scrolledToTop) ThemeColors.Primary else ThemeColors.OnPrimary,
        label = "iconColor",
    )

    // Also runs with the initial false, so the parent is always told the starting value.
    // onPermissionsGranted fires only on a change to true.
    LaunchedEffect(permissionsGranted) {
        onPermissionsGrantedChanged(permissionsGranted)
        if (permissionsGranted) {
            onPermissionsGranted()
        }
    }
    // Jumps to the first item without animation, then consumes the deeplink. HomeTabScreen reacts
    // to the same target by popping back to HomeRoute.
    LaunchedEffect(tabTarget) {
        if (tabTarget != null) {
            listState.scrollToItem(0)
            onDeeplinkConsumed()
        }
    }
    // Status bar icons follow the top bar background
    LaunchedEffect(scrolledToTop) {
        // If the context is not an Activity itself, the status bar appearance is left unchanged.
        val window = (context as? Activity)?.window ?: return@LaunchedEffect
        // At the top this is false. Once scrolled it is true, matching the switch to the Primary
        // background.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !scrolledToTop
    }

    Box {
        HomeModuleContent(
            data = data,
            listState = listState,
            shouldStartAudioFlow = permissionsGranted,
            onConfirmAudioClicked = {
                onConfirmAudio()
                onNavigateToRunTab(null)
            },
            hasPermissionsNow = isBatteryOptimizationOff.value,
            launchGoalSettingCallback = launchGoalSetting,
            showInBrowserCallback = { url ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            },
            sendShareReferralLinkIntentCallback = {
                trackEvent("share_referral_link")
                val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, data.homeState.participantData?.referralLink)
                context.startActivity(Intent.createChooser(shareIntent, null))
            },
            startRunCallback = { onNavigateToRunTab(null) },
            exploreTeamsCallback = { onExploreTeamsClicked() },
            locationPermissionCallback = { showLocationPermissionSheet.value = true },
            trackTurnGpsOn = { trackEvent("turn_gps_on") },
            trackRegisterNowClicked = { trackEvent("register_now_clicked") },
            trackLocationSelectorClicked = { trackEvent("location_selector_clicked") },
            trackPartnerViewed = { partnerName -> trackEvent("partner_viewed_$partnerName") },
            trackPartnerClicked = { partnerName -> trackEvent("partner_clicked_$partnerName") },
            trackOnInviteFriendsVisible = { trackEvent("invite_friends_visible") },
            onNavigateToLocationsTab = onNavigateToLocationsTab,
            onNavigateToRunTab = { onNavigateToRunTab(null) },
            onNavigateToFlagshipDetail = onNavigateToFlagshipDetail,
            onRegisterNowClicked = onRegisterNowClicked,
            onGetDirectionClicked = onGetDirectionClicked,
            onRefreshLeaderboardClicked = onRefreshLeaderboardClicked,
            onViewAllLeaderboardClicked = onViewAllLeaderboardClicked,
            onTabSelected = onTabSelected,
            onNavigateToAccountTab = onNavigateToAccountTab,
            onNavigateToUserProfileScreen = onNavigateToUserProfileScreen,
        )
        // Drawn after the list inside the same Box, so the top bar overlays the content.
        Box(modifier = Modifier.background(backgroundColor)) {
            TopBox(
                navigationIcon = {
                    Row {
                        IconButton(onClick = onProfileClicked) {
                            Icon(Icons.Default.AccountCircle, contentDescription = null, tint = iconColor)
                        }
                        IconButton(onClick = onInfoClicked) {
                            Icon(Icons.Default.Info, contentDescription = null, tint = iconColor)
                        }
                    }
                },
                title = {
                    if (!scrolledToTop) {
                        Text(data.homeState.participantData?.firstName.orEmpty())
                    }
                },
                actions = {
                    IconButton(onClick = { onActionClicked(context) }) {
                        Icon(Icons.Default.Share, contentDescription = null, tint = iconColor)
                    }
                },
            )
        }
    }

    PermissionTracker(
        visible = showLocationPermissionSheet.value,
        permissionConfig = locationPermissionConfig,
        onPermissionResult = onLocationPermissionResult,
        onPermissionsGranted = { granted ->
            permissionsGranted = granted
            showLocationPermissionSheet.value = false
        },
        trackDismissed = { trackEvent("location_permission_dismissed") },
    )

    val homeState = data.homeState
    val showOnboarding = homeState.showOnboarding
    val onboardingData = data.onboardingData
    // Needs a created account, finished onboarding, and the popup not yet recorded as shown.
    if (homeState.isAccountCreated && !showOnboarding && !onboardingData.accountCreatedPopupShown) {
        // Tracked once each time the dialog enters composition.
        LaunchedEffect(Unit) {
            trackEvent("account_created_popup_viewed")
        }
        ConfirmationDialog(
            title = stringResource(R.string.popup_account_created_title),
            description = stringResource(R.string.popup_created_account_description),
            confirmText = stringResource(R.string.home_pre_race_not_reg__button_label),
            dismissText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            isCancelable = true,
            isLoading = homeState.isLoading,
            onConfirm = onRegisterNowClicked,
            onDismiss = onAccountCreatedDismissed,
            icon = {
                Icon(Icons.Default.CheckCircle, contentDescription = null)
            },
        )
    }

    val participantData = homeState.participantData
    // Composed whenever participant data exists and onboarding is off.
    if (participantData != null && !showOnboarding) {
        YouAreRegisteredDialog(
            participantData.firstName,
            homeState.globalConfig,
            { onNavigateToAccountTab(data.homeState.participantData?.id) },
            onRegisteredDialogDismissed,
        )
    }

    // Requested only after onboarding and only while the onboarding data says it has not been
    // asked.
    if (!showOnboarding && !onboardingData.notificationsPermissionAsked) {
        RequestNotificationsPermission(context)
    }

    BackHandlerCompat(false) {
        // Re-reads the battery optimization exemption each time this callback fires, then reports
        // the check.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        isBatteryOptimizationOff.value = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        onBatteryOptimizationChecked()
    }

    // Runs once per entry of HomeScreen into composition, not on recomposition.
    LaunchedEffect(Unit) {
        onScreenShown()
    }
}
