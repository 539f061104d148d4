/*
 * Builds the home tab: a nested navigation graph. Its start destination is a scrolling list of
 * home modules under a top bar, and beside it sit leaderboard, search, inbox, goal-setting and
 * user-profile destinations. HomeTabScreen owns the nav controller and the Hilt view model. It
 * turns the view model's state into loading, snackbar and cross-tab navigation callbacks, and
 * passes user actions either to the view model or to a route change. HomeScreen shares one
 * LazyListState between the module list and the top bar, so scrolling away from the top recolours
 * the bar and the status bar icons. A deeplink target is handled by both composables:
 * HomeTabScreen pops back to the home route and HomeScreen scrolls the list to its first item. The
 * support chat is configured on the global Chat instance each time its button is tapped, then
 * opened as a messaging activity.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.analytics.AnalyticsEvent
import app.analytics.ChecklistTurnGpsOnEvent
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
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PermissionTracker
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.goal.GoalSettingScreen
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingScreen
import com.rendaro.wingsforlifeworldrun.view.ui.profile.navigateToUserProfile
import com.rendaro.wingsforlifeworldrun.view.ui.profile.userProfileRoute
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatMenuAction
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.PreChatFormFieldStatus
import zendesk.chat.VisitorInfo
import zendesk.messaging.MessagingActivity
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.InboxScreen
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.DeviceInfoTags
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.HomeLeaderboardScreen
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.SearchScreen
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.homeModules

/**
 * Hosts the home modules in one lazy column. The list state comes from the caller, which reads its
 * scroll position to colour the top bar, so the column must use that state and not a fresh one.
 * Every callback is passed unchanged to homeModules, which produces the items from data.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeModuleContent(
    data: HomeTabData,
    listState: LazyListState,
    launchGoalSettingCallback: () -> Unit,
    showInBrowserCallback: (url: String) -> Unit,
    startRunCallback: () -> Unit,
    exploreTeamsCallback: () -> Unit,
    onNavigateToLocationsTab: () -> Unit,
    onViewAllLeaderboardClicked: () -> Unit,
    onRefreshLeaderboardClicked: () -> Unit,
    onLeaderboardTabSelected: (Int) -> Unit,
    onConfirmAudioClicked: () -> Unit,
    onOpenFlagshipRun: () -> Unit,
    onUserProfileClicked: (String) -> Unit,
    onNavigateToTicket: () -> Unit,
    trackAnalyticsEvent: (AnalyticsEvent) -> Unit,
) {
    // Overscroll glow is disabled for the home list
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // The column adds no items of its own; what appears, and in which order, is decided by
            // homeModules from data.
            homeModules(
                data = data,
                launchGoalSettingCallback = launchGoalSettingCallback,
                showInBrowserCallback = showInBrowserCallback,
                startRunCallback = startRunCallback,
                exploreTeamsCallback = exploreTeamsCallback,
                onNavigateToLocationsTab = onNavigateToLocationsTab,
                onViewAllLeaderboardClicked = onViewAllLeaderboardClicked,
                onRefreshLeaderboardClicked = onRefreshLeaderboardClicked,
                onLeaderboardTabSelected = onLeaderboardTabSelected,
                onConfirmAudioClicked = onConfirmAudioClicked,
                onOpenFlagshipRun = onOpenFlagshipRun,
                onUserProfileClicked = onUserProfileClicked,
                onNavigateToTicket = onNavigateToTicket,
                trackAnalyticsEvent = trackAnalyticsEvent,
            )
        }
    }
}

/**
 * Entry point of the home tab. Loading and error state go up through onLoading and onSnack.
 * Cross-tab moves go through the onNavigateTo callbacks, while moves inside the tab go through the
 * local nav controller.
 */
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
    val viewModel: HomeViewModel = hiltViewModel()
    // uiState is read again on each recomposition. The effects below are keyed on its fields, so
    // they rerun only when the keyed value changes, not on every recomposition.
    val uiState = viewModel.state

    // Example: isLoading going false, true, false calls onLoading(true) and then onLoading(false).
    // A recomposition with an unchanged value calls nothing.
    LaunchedEffect(uiState.isLoading) {
        onLoading(uiState.isLoading)
    }
    LaunchedEffect(uiState.error) {
        // The error is cleared after showing. The effect is keyed on the error, so the same
        // text shows again only after the value changes.
        uiState.error?.message?.let { message ->
            onSnack(message)
            viewModel.clearError()
        }
    }
    // Nothing below composes until the view model has data.
    val homeTabData = uiState.data ?: return

    // NavigateToFlagshipRun opens the locations tab on that run event. GetRunStartDirections needs
    // no work here but is still reported as handled. NoAction returns early, so onActionHandled is
    // called only for a real action.
    LaunchedEffect(homeTabData.action) {
        // The effect is handled once and then cleared, so a recomposition does not repeat it.
        when (val action = homeTabData.action) {
            is HomeEffect.NavigateToFlagshipRun -> onNavigateToLocationsTab(action.runEventId)
            is HomeEffect.GetRunStartDirections -> {}
            HomeEffect.NoAction -> return@LaunchedEffect
        }
        viewModel.onActionHandled()
    }

    // Keyed on the target, so each new deeplink runs once. The null target that follows
    // onDeeplinkConsumed skips the block.
    LaunchedEffect(tabTarget) {
        if (tabTarget != null) {
            // popBackStack with inclusive = false keeps the home route as the top entry.
            navController.popBackStack(HomeRoute.Home.route, inclusive = false)
            // A profile deeplink pushes the profile above home and passes the signed-in user's id
            // alongside the target id. The lambda given opens the account tab with no screen.
            tabTarget.userProfileId?.let { navController.navigateToUserProfile(it, homeTabData.config.userInfo.id) { onNavigateToAccountTab(null) } }
            onDeeplinkConsumed()
        }
    }

    // Each destination sets the bottom bar when it enters composition: shown on home, hidden on
    // the leaderboard, search, inbox and goal routes.
    NavHost(navController = navController, startDestination = HomeRoute.Home.route) {
        composable(HomeRoute.Home.route) {
            LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(true) }
            // Data is read again inside the destination. If it is null, the destination draws
            // nothing instead of failing.
            val data = uiState.data ?: return@composable
            // Route changes stay inside this nav host. Changes of tab go out through the
            // callbacks, always with a null id except for the flagship run and deeplinks.
            HomeScreen(
                data = data,
                tabTarget = tabTarget,
                onDeeplinkConsumed = onDeeplinkConsumed,
                onNavigateToRunTab = onNavigateToRunTab,
                onExploreTeamsClicked = { onNavigateToTeamTab(null) },
                launchGoalSetting = { navController.navigate(HomeRoute.Goal.route) },
                onNavigateToLocationsTab = { onNavigateToLocationsTab(null) },
                onPermissionsGrantedChanged = onPermissionsGrantedChanged,
                onPermissionConfigChanged = viewModel::savePermissions,
                trackTurnGpsOn = { viewModel.trackAnalyticsEvent(ChecklistTurnGpsOnEvent) },
                onScreenShown = viewModel::trackHomeModulesViewed,
                onAccountCreatedDismissed = viewModel::onAccountCreatedSeen,
                onViewAllLeaderboardClicked = { navController.navigate(HomeRoute.Leaderboard.route) },
                onRefreshLeaderboardClicked = { viewModel.getHomeLeaderboard(runSync = true) },
                onLeaderboardTabSelected = viewModel::selectLeaderboardTab,
                onSearchClicked = { navController.navigate(HomeRoute.Search.route) },
                onInboxClicked = { navController.navigate(HomeRoute.Inbox.route) },
                onConfirmAudioClicked = viewModel::confirmAudio,
                onOpenFlagshipRun = viewModel::openFlagshipRun,
                onUserProfileClicked = { navController.navigateToUserProfile(it, data.config.userInfo.id) { onNavigateToAccountTab(null) } },
                onNavigateToTicket = { onNavigateToAccountTab(null) },
                trackAnalyticsEvent = viewModel::trackAnalyticsEvent,
            )
            // Over the home, until it is finished: the onboarding (after a sign-up, or a reset in the settings).
            if (data.config.shouldStartOnboarding) {
                // stepIndex is the position of the current step in the step list. For example,
                // steps [A, B, C] with current step B give 1; a current step missing from the list
                // gives -1.
                OnboardingScreen(
                    data = data.onboardingData,
                    stepIndex = data.onboardingData.stepsList.indexOf(data.onboardingData.currentStep),
                    dismissOnboarding = viewModel::completeOnboarding,
                    skipOnboarding = viewModel::onOnboardingSkipped,
                    onRunEventClicked = { viewModel.onRunEventOpened(); onNavigateToLocationsTab(it) },
                    onGetNearbyRuns = viewModel::getNearbyRuns,
                    onNextStep = viewModel::nextOnboardingStep,
                    onViewAllClicked = { onNavigateToLocationsTab(null) },
                    onUpdateActivePermission = viewModel::onActivePermission,
                    onInformUserWentToSettings = viewModel::onWentToSettings,
                    onChangePermissionState = viewModel::onPermissionReport,
                )
            }
        }
        composable(HomeRoute.Leaderboard.route) {
            // Keyed on Unit, so this runs each time the destination enters composition, for
            // example on opening it from home, and not on later recompositions.
            LaunchedEffect(Unit) {
                onShouldChangeBottomBarVisibility(false)
                // The whole leaderboard of the selected tab is its search with an empty query.
                viewModel.searchInLeaderboard("")
            }
            val data = uiState.data ?: return@composable
            val board = data.leaderboard
            // With no leaderboard, the tab index falls back to 0 and the boards are null.
            // teamLeaderboard gets the run event board only when runEventId is non-null. Refresh,
            // clear and tab change all end with an empty search, so the paging lists restart from
            // the full board of the current tab. The paging flows are read from the view model's
            // current values each time this destination recomposes.
            HomeLeaderboardScreen(
                globalConfig = data.config.globalConfig,
                leaderboard = board?.globalLeaderboard,
                isRegistered = data.config.isUserRegistered,
                showRefreshButton = data.config.isLeaderboardRefreshEnabled,
                loadingState = if (uiState.isLoading) LoadingState.LocallyLoading else LoadingState.None,
                teamName = board?.runEventName,
                selectedLeaderboardTab = board?.selectedLeaderboardTabIndex ?: 0,
                initialRecentSearches = data.config.recentLeaderboardSearches,
                runEventLeaderboard = board?.runEventLeaderboard,
                teamLeaderboard = board?.runEventLeaderboard?.takeIf { board.runEventId != null },
                runnersPagingData = viewModel.globalLeaderboardSearchResults.value.collectAsLazyPagingItems(),
                teamsPagingData = viewModel.runEventLeaderboardSearchResults.value.collectAsLazyPagingItems(),
                onNavigateUserProfileScreen = { navController.navigateToUserProfile(it, data.config.userInfo.id) { onNavigateToAccountTab(null) } },
                onUpdateSearch = viewModel::searchInLeaderboard,
                onSaveRecentSearches = viewModel::saveRecentLeaderboardSearches,
                onRefreshLeaderboard = {
                    viewModel.getHomeLeaderboard(runSync = true)
                    viewModel.searchInLeaderboard("")
                },
                onClearSearch = { viewModel.searchInLeaderboard("") },
                onLeaderboardTabSelected = { index ->
                    viewModel.selectLeaderboardTab(index)
                    viewModel.searchInLeaderboard("")
                },
                onBackClicked = { navController.popBackStack() },
                isMetricsInMiles = !data.config.isDistanceInKm,
            )
        }
        composable(HomeRoute.Search.route) {
            LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(false) }
            val data = uiState.data ?: return@composable
            // Four paging flows, for run events, meetups, teams and users, are read from the view
            // model and fed by viewModel::search. Blocked country flags default to an empty list
            // when no configuration is loaded. A map tap ignores both of its arguments and opens
            // the locations tab with no run event.
            SearchScreen(
                searchResult = data.searchResult,
                initialRecentSearches = data.config.recentGlobalSearches,
                runEventResults = viewModel.runEventSearchResults.value.collectAsLazyPagingItems(),
                meetupResults = viewModel.meetupSearchResults.value.collectAsLazyPagingItems(),
                teamResults = viewModel.teamSearchResults.value.collectAsLazyPagingItems(),
                userResults = viewModel.userSearchResults.value.collectAsLazyPagingItems(),
                config = data.config.globalConfig,
                blockedCountryFlags = data.config.configuration?.blockedCountryFlags.orEmpty(),
                isImperial = !data.config.isDistanceInKm,
                preferredCurrency = data.config.preferredCurrency,
                onUpdateSearch = viewModel::search,
                onSaveRecentSearches = viewModel::saveRecentGlobalSearches,
                onRunEventClicked = { onNavigateToLocationsTab(it) },
                onMeetupClicked = {},
                onTeamClicked = { onNavigateToTeamTab(it) },
                onUserClicked = { navController.navigateToUserProfile(it, data.config.userInfo.id) { onNavigateToAccountTab(null) } },
                onSearchMapClicked = { _, _ -> onNavigateToLocationsTab(null) },
                dismissCallback = { navController.popBackStack() },
            )
        }
        composable(HomeRoute.Inbox.route) {
            // Runs on each entry into the inbox destination, before the cards are drawn.
            LaunchedEffect(Unit) {
                onShouldChangeBottomBarVisibility(false)
                // Opening the inbox counts its cards as seen.
                viewModel.onInboxOpened()
            }
            val data = uiState.data ?: return@composable
            // The notification call-to-action card is shown while the config flag holds. Closing
            // it goes to hideInboxNotification.
            InboxScreen(
                isNotificationsCardVisible = data.config.showInboxNotificationCTA,
                onBackClicked = { navController.popBackStack() },
                onNotificationsRequestDenied = {},
                onCloseNotificationCardClicked = viewModel::hideInboxNotification,
            )
        }
        // The back stack entry is the owner of the goal screen's view models. A store owned by
        // this entry is cleared once dismissCallback pops it.
        composable(HomeRoute.Goal.route) { entry ->
            LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(false) }
            GoalSettingScreen(viewModelStoreOwner = entry, dismissCallback = { navController.popBackStack() })
        }
        // Profile routes share this nav controller. Their arguments forward loading and snackbar
        // output, team taps to the team tab, and account requests to the account tab with the
        // requested screen.
        userProfileRoute(navController, onLoading, { onNavigateToTeamTab(it) }, { onNavigateToAccountTab(it.screen) }, onSnack)
    }
}

/**
 * Asks once for the notification permission while notifications are turned off. It asks only on
 * Android 13 and later; below that, the permission state is null and nothing is launched.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestNotificationsPermission(
    context: Context,
) {
    // Set to true by the permission result callback. Because it is remembered only while this call
    // stays in composition, a new entry of the home screen starts it at false again.
    val permissionRequested = remember { mutableStateOf(false) }
    // The runtime permission only exists from Android 13 on
    val notificationPermissionState =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The lambda passed here runs when the system returns the result of the request,
            // whether granted or denied.
            rememberPermissionState(
                "android.permission.POST_NOTIFICATIONS"
            ) {
                permissionRequested.value = true
            }
        } else {
            null
        }
    // Keyed on the flag. The first run may launch the request; the rerun after the result sees
    // true and does not ask again.
    LaunchedEffect(permissionRequested.value) {
        // No request is made when notifications are already enabled, for example after the user
        // allowed them in the system settings.
        if (!permissionRequested.value &&
            !NotificationManagerCompat.from(context).areNotificationsEnabled()
        ) {
            notificationPermissionState?.launchPermissionRequest()
        }
    }
}

/**
 * Draws the module list with an overlaid top bar, the permission tracker, the account-created
 * dialog and the notification request. State changes go up through the callbacks; this composable
 * only remembers the list state and the colours derived from it.
 */
@Composable
fun HomeScreen(
    data: HomeTabData,
    tabTarget: Deeplink.HomeTab?,
    onDeeplinkConsumed: () -> Unit,
    onNavigateToRunTab: (String?) -> Unit,
    onExploreTeamsClicked: () -> Unit,
    launchGoalSetting: () -> Unit,
    onNavigateToLocationsTab: () -> Unit,
    onPermissionsGrantedChanged: (Boolean) -> Unit,
    onPermissionConfigChanged: (app.config2.PermissionConfig) -> Unit,
    trackTurnGpsOn: () -> Unit,
    onScreenShown: () -> Unit,
    onAccountCreatedDismissed: () -> Unit,
    onViewAllLeaderboardClicked: () -> Unit,
    onRefreshLeaderboardClicked: () -> Unit,
    onLeaderboardTabSelected: (Int) -> Unit,
    onSearchClicked: () -> Unit,
    onInboxClicked: () -> Unit,
    onConfirmAudioClicked: () -> Unit,
    onOpenFlagshipRun: () -> Unit,
    onUserProfileClicked: (String) -> Unit,
    onNavigateToTicket: () -> Unit,
    trackAnalyticsEvent: (AnalyticsEvent) -> Unit,
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // True only when the first item is at index 0 with offset 0. Scrolling by a single pixel makes
    // it false. derivedStateOf makes readers recompose only when the boolean flips, not on each
    // scroll offset change.
    val scrolledToTop by remember {
        derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
    }
    // At the top, the bar is transparent over the content. Once scrolled, it animates to the
    // primary colour, and the icons below animate from primary to on-primary in step with it.
    val backgroundColor by animateColorAsState(
        targetValue = if (scrolledToTop) Color.Transparent else ThemeColors.Primary,
        label = "bgColor",
    )
    val iconColor by animateColorAsState(
        targetValue = if (scrolledToTop) ThemeColors.Primary else ThemeColors.OnPrimary,
        label = "iconColor",
    )

    // Jumps to the first item without animation, then consumes the deeplink. HomeTabScreen reacts
    // to the same target by popping back to the home route.
    LaunchedEffect(tabTarget) {
        if (tabTarget != null) {
            // scrollToItem jumps without animation, so the top bar returns to its transparent
            // state straight away.
            listState.scrollToItem(0)
            onDeeplinkConsumed()
        }
    }
    // Status bar icons follow the top bar background
    LaunchedEffect(scrolledToTop) {
        // When the context is not an Activity, no window is reachable and the status bar is left
        // as it is.
        val window = (context as? Activity)?.window ?: return@LaunchedEffect
        // Light status bars mean dark icons. At the top, the value is false, giving light icons
        // over the transparent bar; after scrolling, it is true, giving dark icons.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !scrolledToTop
    }

    // The list is drawn first and the top bar after it, so the bar sits over the list's first
    // items.
    Box {
        HomeModuleContent(
            data = data,
            listState = listState,
            launchGoalSettingCallback = launchGoalSetting,
            showInBrowserCallback = { url ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            },
            startRunCallback = { onNavigateToRunTab(null) },
            exploreTeamsCallback = { onExploreTeamsClicked() },
            onNavigateToLocationsTab = onNavigateToLocationsTab,
            onViewAllLeaderboardClicked = onViewAllLeaderboardClicked,
            onRefreshLeaderboardClicked = onRefreshLeaderboardClicked,
            onLeaderboardTabSelected = onLeaderboardTabSelected,
            onConfirmAudioClicked = onConfirmAudioClicked,
            onOpenFlagshipRun = onOpenFlagshipRun,
            onUserProfileClicked = onUserProfileClicked,
            onNavigateToTicket = onNavigateToTicket,
            trackAnalyticsEvent = trackAnalyticsEvent,
        )
        Box(modifier = Modifier.background(backgroundColor)) {
            TopBox(
                displayContent = {},
                actionContent = {
                    // TopBox stacks its action content; the home's actions stand side by side.
                    Row {
                        // Support chat, while the global config makes it available.
                        if (data.config.globalConfig?.chatAvailability?.isAvailable == true) {
                            // The visitor name joins the non-null name parts with a space.
                            // Firstname Ana with a null lastname gives Ana; both null give an
                            // empty name.
                            IconButton(onClick = {
                                val user = data.config.userInfo
                                launchZendeskChat(
                                    context,
                                    user.email,
                                    listOfNotNull(user.firstname, user.lastname).joinToString(" "),
                                    user.id,
                                    DeviceInfoTags.sanitize(DeviceInfoTags.deviceModelTag),
                                )
                            }) {
                                Icon(Icons.Default.Email, contentDescription = null, tint = iconColor)
                            }
                        }
                        // The inbox of content cards, while the messaging SDK has the user's consent; a dot marks unread cards.
                        if (data.brazeConsent) {
                            // Shown only while the messaging SDK has consent. The badge is drawn
                            // only when the config reports unread content cards.
                            IconButton(onClick = onInboxClicked) {
                                BadgedBox(badge = { if (data.config.hasUnreadContentCards) Badge() }) {
                                    Icon(painterResource(R.drawable.ic_notification), contentDescription = stringResource(R.string.title_inbox), tint = iconColor)
                                }
                            }
                        }
                        IconButton(onClick = onSearchClicked) {
                            Icon(Icons.Default.Search, contentDescription = null, tint = iconColor)
                        }
                        // Shares the user's share URL as plain text through the system chooser,
                        // with no chooser title.
                        IconButton(onClick = {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, data.config.userInfo.shareUrl)
                            context.startActivity(Intent.createChooser(shareIntent, null))
                        }) {
                            Icon(Icons.Default.Share, contentDescription = null, tint = iconColor)
                        }
                    }
                },
            )
        }
    }

    // Permission changes are saved through onPermissionConfigChanged. The granted state goes up
    // through onPermissionStateChanged, and the checklist GPS prompt is tracked through
    // trackChecklistTurnGpsOn.
    PermissionTracker(
        permissionConfig = data.config.permissionConfig,
        onPermissionConfigChanged = onPermissionConfigChanged,
        onPermissionStateChanged = onPermissionsGrantedChanged,
        trackChecklistTurnGpsOn = trackTurnGpsOn,
    )

    // A freshly created account is greeted once; registering opens the registration page.
    if (data.config.isAccountFresh && !data.config.shouldStartOnboarding) {
        val registrationUrl = data.config.globalConfig?.urls?.registrationIndividualAppRun?.urlWeb
        // The dialog stays while the flag holds. Both buttons report it as seen through
        // onAccountCreatedDismissed; the positive button then opens the registration page, but
        // only when the global config has its URL.
        ConfirmationDialog(
            title = stringResource(R.string.popup_account_created_title),
            text = stringResource(R.string.popup_created_account_description),
            positiveText = stringResource(R.string.home_pre_race_not_reg__button_label),
            negativeText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onPositiveClicked = {
                onAccountCreatedDismissed()
                registrationUrl?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            },
            dismissCallback = onAccountCreatedDismissed,
        )
    }

    // Requested only after onboarding.
    if (!data.config.shouldStartOnboarding) {
        // The context is passed in so the enabled check reads the same context this screen uses
        // for its other activity starts.
        RequestNotificationsPermission(context)
    }

    // Runs on each entry of this screen into composition, so returning from another route counts
    // as a new view.
    LaunchedEffect(Unit) {
        onScreenShown()
    }
}

/**
 * launchZendeskChat: Launches the Zendesk chat interface with user information.
 *
 * @param context - Android context for starting activities
 * @param email - User's email address (optional)
 * @param username - User's name (optional, defaults to empty string)
 * @param userId - Visitor tag (optional)
 * @param visitorTag - Visitor tag (optional)
 */
private fun launchZendeskChat(
    context: Context,
    email: String?,
    username: String?,
    userId: String?,
    visitorTag: String?
) {
    // Build visitor info with email and name
    val visitorInfo = VisitorInfo.builder()
        .withEmail(email)
        .withName(username ?: "")
        .build()

    // Build the Zendesk chat configuration with visitor info
    val providersConfiguration = ChatProvidersConfiguration.builder()
        .withVisitorInfo(visitorInfo)
        .build()
    // Set on the shared Chat instance, so the visitor info stays in force for later chat sessions
    // until it is set again.
    Chat.INSTANCE.setChatProvidersConfiguration(providersConfiguration)

    // Add visitor tags
    val profileProvider = Chat.INSTANCE.providers()?.profileProvider()
    // When the chat providers are not available, the profile provider is null and no tags are
    // added.
    profileProvider?.addVisitorTags(listOf(userId, "year_2022", visitorTag, "android"), null)

    // No pre-chat form and no transcript; offline messages are allowed. The chat menu offers only
    // ending the chat, and the phone and department fields are hidden.
    val chatConfiguration = ChatConfiguration.builder()
        .withPreChatFormEnabled(false)
        .withOfflineFormEnabled(true)
        .withTranscriptEnabled(false)
        .withChatMenuActions(ChatMenuAction.END_CHAT)
        .withPhoneFieldStatus(PreChatFormFieldStatus.HIDDEN)
        .withDepartmentFieldStatus(PreChatFormFieldStatus.HIDDEN)
        .build()

    // Launch Zendesk Messaging Activity with chat interface
    chatConfiguration?.let {
        // The chat engine is the only engine given to the messaging activity, which opens over the
        // current context with the configuration built above.
        MessagingActivity.builder()
            .withMultilineResponseOptionsEnabled(true)
            .withEngines(ChatEngine.engine())
            .withBotLabelString("Support Assistant")
            .show(context, it)
    }
}
