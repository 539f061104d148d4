/*
 * Builds the Home tab as a small nested navigation graph whose start route shows a module feed,
 * with audio-settings and goal routes beside it. The feed screen reads its state from a Hilt view
 * model and renders one list item per module. It wires each item's clicks to analytics events,
 * browser or in-app web view links, a support chat launch, or navigation. Local state links the
 * parts: a pending URL opens the web-view dialog, permission and battery flags feed the items, and
 * view-model flags show two confirmation dialogs. Nothing past the feed is composed until the
 * state holds data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import android.content.Context
import android.os.PowerManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberImagePainter
import com.rendaro.wingsforlifeworldrun.model.analytics.AppLinkClickEvent
import com.rendaro.wingsforlifeworldrun.model.analytics.EventClickEvent
import com.rendaro.wingsforlifeworldrun.model.analytics.HelpClickEvent
import com.rendaro.wingsforlifeworldrun.model.analytics.LogoutClickEvent
import com.rendaro.wingsforlifeworldrun.model.analytics.SupportClickEvent
import com.rendaro.wingsforlifeworldrun.model.analytics.UrlClickEvent
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.backgroundColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.PermissionTracker
import com.rendaro.wingsforlifeworldrun.view.ui.common.WebViewDialogWithHtmlCloseButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.buildWebViewUrl
import com.rendaro.wingsforlifeworldrun.view.ui.common.onPermissionDenied
import com.rendaro.wingsforlifeworldrun.view.ui.common.onResumeEffect
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatMenuAction
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.PreChatFormFieldStatus
import zendesk.chat.VisitorInfo
import zendesk.messaging.MessagingActivity

/**
 * HomeModuleContent: Home feed rendering one item per module of the state.
 */
@Composable
private fun HomeModuleContent(
    state: TeamScreenState,
    isPremium: Boolean,
    onPremiumClick: () -> Unit,
    showBottomBar: Boolean = false,
    onBottomBarClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onTitleClick: (String) -> Unit,
    onRunClick: () -> Unit,
    onTeamClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onProfileClick: () -> Unit,
    onAccountClick: () -> Unit,
    onEventClick: () -> Unit,
    onSupportClick: () -> Unit,
    onHelpClick: () -> Unit,
    onLogoutClick: (String) -> Unit,
    onUrlClick: (String) -> Unit,
    onBannerClick: () -> Unit
) {
    // Every item receives the whole state plus all callbacks, so each module type picks the
    // handlers it needs inside ModuleItem.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Modules are rendered in the order the state lists them; an empty list gives an empty
        // column.
        val itemsList = state.modules
        // Lazy list keys must be unique among the items shown. Each key combines the position with
        // the hash code, and a module whose content changes gets a new key, so its item state is not
        // kept.
        itemsIndexed(itemsList, key = { index, item -> "$index-${item.hashCode()}" }) { _, module ->
            ModuleItem(
                item = module,
                state = state,
                onTitleClick = onTitleClick,
                onLinkClick = onLinkClick,
                onAccountClick = onAccountClick,
                onSupportClick = onSupportClick,
                onUrlClick = onUrlClick,
                isPremium = isPremium,
                onPremiumClick = onPremiumClick,
                showBottomBar = showBottomBar,
                onProfileClick = onProfileClick,
                onEventClick = onEventClick,
                onRunClick = onRunClick,
                onTeamClick = onTeamClick,
                onBannerClick = onBannerClick,
                onHelpClick = onHelpClick,
                onSettingsClick = onSettingsClick,
                onLogoutClick = onLogoutClick,
                onBottomBarClick = onBottomBarClick
            )
        }
    }
}

/**
 * HomeScreen: Manages Home tab state and UI: module feed, permissions, web view and confirmation dialogs.
 */
@Composable
private fun HomeScreen(
    onLoading: (Boolean) -> Unit,
    onSnack: (String?) -> Unit,
    onNavigateToRunTab: () -> Unit,
    onNavigateToTeamTab: () -> Unit,
    onNavigateToAccountRegTab: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToHelp: () -> Unit,
    onPermissionsGrantedChanged: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<HomeViewModel>()
    val stateHolder = viewModel.uiState

    // Starts false and changes only through the PermissionTracker callback below; it feeds both
    // the items' isPremium flag and the parent notification.
    var permissionsGranted by remember { mutableStateOf(false) }
    // Recomputed on every resume; while true the items are told to show their bottom bar.
    var batteryFlag by remember { mutableStateOf(false) }
    // Set only by a profile click and never reset here; it is passed to PermissionTracker and
    // decides whether a denial opens the denied-permission handling.
    var permissionRequested by remember { mutableStateOf(false) }
    // An empty string means no web view; any non-empty value shows the web-view dialog until its
    // dismissal clears it again.
    var pendingUrl by remember { mutableStateOf("") }

    // Progress loader
    LaunchedEffect(stateHolder.isLoading) {
        // Also runs on the first composition, so the parent gets the initial loading value, not
        // only later changes.
        onLoading(stateHolder.isLoading)
    }

    // Snackbar
    LaunchedEffect(stateHolder.error) {
        // Clearing the error changes the key to null; the effect then reruns, finds null and does
        // nothing, so each error reaches the snackbar once.
        stateHolder.error?.let { errorInfo ->
            viewModel.clearError()
            onSnack(errorInfo.message)
        }
    }

    // Notify parent when permissions granted state changes
    LaunchedEffect(permissionsGranted) {
        // Fires once with false on first composition, then again on each change the
        // PermissionTracker callback makes.
        onPermissionsGrantedChanged(permissionsGranted)
    }

    // The effects above still run while data is null, but the permission tracker, both dialogs,
    // the resume check and onScreenShown below are not composed until data arrives.
    if (stateHolder.data == null) return

    // The click lambdas re-read stateHolder.data when invoked, so they act on the latest data
    // rather than the data from this composition.
    HomeModuleContent(
        state = stateHolder.data as TeamScreenState,
        isPremium = permissionsGranted,
        onPremiumClick = onNavigateToAccountRegTab,
        showBottomBar = batteryFlag,
        onBottomBarClick = onNavigateToSettings,
        onLinkClick = { pendingUrl = it },
        onTitleClick = context::viewInBrowser,
        onRunClick = {
            viewModel.trackEvent(AppLinkClickEvent)
            (stateHolder.data as TeamScreenState).userData.config?.urls?.runLink?.url?.let {
                // The analytics event is tracked even when any part of the run-link chain is null
                // and nothing opens.
                openUrl(context, it)
            }
        },
        onTeamClick = { onNavigateToRunTab() },
        onSettingsClick = { onNavigateToTeamTab() },
        onProfileClick = { permissionRequested = true },
        onAccountClick = {
            launchZendeskChat(
                context,
                (stateHolder.data as TeamScreenState).userData.profile?.email,
                (stateHolder.data as TeamScreenState).userData.profile?.name,
                (stateHolder.data as TeamScreenState).userData.userId,
                (stateHolder.data as TeamScreenState).userData.visitorTag
            )
        },
        onEventClick = { viewModel.trackEvent(EventClickEvent) },
        onSupportClick = { viewModel.trackEvent(SupportClickEvent) },
        onHelpClick = { viewModel.trackEvent(HelpClickEvent) },
        onLogoutClick = { viewModel.trackEvent(LogoutClickEvent(it)) },
        onUrlClick = { viewModel.trackEvent(UrlClickEvent(it)) },
        onBannerClick = onNavigateToHelp
    )

    // The callback acts only when the reported value differs from the stored one. For example,
    // true arriving while false stores it and calls onPermissionsGranted; false arriving while
    // already false does nothing.
    PermissionTracker(
        permissionRequested,
        { granted ->
            if (permissionsGranted != granted) {
                permissionsGranted = granted
                if (permissionsGranted) {
                    viewModel.onPermissionsGranted()
                } else if (permissionRequested) {
                    // A denial triggers this handling only after the user has asked through a
                    // profile click; a denial reported before that just stores false.
                    onPermissionDenied(context)
                }
            }
        },
        { viewModel.trackEvent(EventClickEvent) }
    )

    // WebView modal: Show if pendingUrl is set
    if (pendingUrl.isNotEmpty()) {
        // The profile can be null, in which case buildWebViewUrl gets a null token alongside the
        // user id.
        val data = stateHolder.data as TeamScreenState
        val data1 = data.userData.profile
        val data2 = (stateHolder.data as TeamScreenState).userData.userId
        // Dismissing tells the view model and clears pendingUrl, which removes this dialog on the
        // next composition.
        WebViewDialogWithHtmlCloseButton(
            url = buildWebViewUrl(pendingUrl, data1?.token, data2),
            onDismiss = {
                viewModel.onWebViewDismissed()
                pendingUrl = ""
            }
        )
    }

    // Confirmation dialog whose confirm action opens the configured link
    if ((stateHolder.data as TeamScreenState).showLinkDialog) {
        // The image comes from a local drawable, unlike the image dialog below, which loads from
        // the config.
        val painterResource = painterResource(DrawableResources.linkDialogImage)
        val res = stringResource(StringResources.linkDialogTitle)
        val id = stringResource(StringResources.linkDialogMessage)
        val res1 = stringResource(StringResources.linkDialogConfirm)
        val cancelId = stringResource(StringResources.dialogCancel)
        ConfirmationDialog(
            title = res,
            painter = painterResource,
            modifier = Modifier.height(269.dp),
            message = id,
            confirmText = res1,
            cancelText = cancelId,
            isCancelable = true,
            onConfirm = {
                (stateHolder.data as TeamScreenState).userData.config?.urls?.dialogLink?.url?.let {
                    // Confirming only sets pendingUrl, which opens the web-view dialog above;
                    // closing this dialog is left to onDismiss. If the config has no dialog link,
                    // confirming changes nothing.
                    pendingUrl = it
                }
            },
            onDismiss = { viewModel.dismissLinkDialog() }
        )
    }

    // Confirmation dialog with an image from the global config
    if ((stateHolder.data as TeamScreenState).showImageDialog) {
        // The painter is chosen in three cases. With no key, or with a key whose config URL is
        // null or blank, a plain background-colored painter is used. Otherwise the image loads
        // remotely with a placeholder. For example, key "x" mapped to "" fails takeUnless, so
        // ColorPainter(backgroundColor) is used.
        val painter: Painter = (stateHolder.data as TeamScreenState).imageDialogKey?.let {
            val data = (stateHolder.data as TeamScreenState).userData.config?.imageUrl(it)
                ?.takeUnless { url -> url.isBlank() }
            if (data != null) {
                rememberImagePainter(
                    data = data,
                    builder = {
                        placeholder(DrawableResources.imagePlaceholder)
                    }
                )
            } else null
        } ?: ColorPainter(backgroundColor)
        val res = stringResource(StringResources.imageDialogTitle)
        val res1 = stringResource(StringResources.imageDialogMessage)
        val res2 = stringResource(StringResources.imageDialogConfirm)
        val id = stringResource(StringResources.dialogCancel)
        // Confirming navigates to the goal route through onNavigateToHelp; only onDismiss tells
        // the view model to clear the dialog flag.
        ConfirmationDialog(
            title = res,
            painter = painter,
            modifier = Modifier.height(249.dp),
            message = res1,
            confirmText = res2,
            cancelText = id,
            isCancelable = true,
            onConfirm = onNavigateToHelp,
            onDismiss = { viewModel.dismissImageDialog() }
        )
    }

    // Update battery optimization flag on resume
    onResumeEffect {
        // isIgnoringBatteryOptimizations is true when this package is exempt from battery
        // optimizations. Checking on each resume picks up changes made in system settings while
        // the app was in the background.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        batteryFlag = powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    LaunchedEffect(Unit) {
        // Because of the early return above, this runs only once data is present, and again
        // whenever HomeScreen re-enters composition.
        viewModel.onScreenShown()
    }
}

/**
 * HomeTabScreen: Main Home tab screen with navigation to sub-pages.
 * Handles Home main, Audio Settings, and Daily Goal navigation.
 *
 * @param onLoading Callback for loading state changes
 * @param onSnack Callback for snackbar messages
 * @param onNavigateToRunTab Callback to navigate to run tab
 * @param onNavigateToTeamTab Callback to navigate to team tab
 * @param onNavigateToAccountRegTab Callback to navigate to account/reg tab
 * @param onPermissionsGrantedChanged Callback when permissions state changes
 * @param onShouldChangeBottomBarVisibility Callback when bottom bar visibility should change
 */
@Composable
fun HomeTabScreen(
    onLoading: (Boolean) -> Unit,
    onSnack: (String?) -> Unit,
    onNavigateToRunTab: () -> Unit,
    onNavigateToTeamTab: () -> Unit,
    onNavigateToAccountRegTab: () -> Unit,
    onPermissionsGrantedChanged: (Boolean) -> Unit,
    onShouldChangeBottomBarVisibility: (Boolean?) -> Unit,
) {
    // This controller belongs to the tab's own graph, so navigating between these three routes
    // does not touch the parent navigation.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = HomeRoute.Home.route
    ) {
        // Home Route - Main home screen
        composable(HomeRoute.Home.route) {
            LaunchedEffect(Unit) {
                // Every time the home route is entered, it asks for the bottom bar to be visible.
                // The sub-screens receive the same callback to change it themselves.
                onShouldChangeBottomBarVisibility(true)
            }
            // Settings and help navigation are handled inside this graph; run, team and account
            // navigation are passed up to the caller.
            HomeScreen(
                onLoading = onLoading,
                onSnack = onSnack,
                onNavigateToRunTab = onNavigateToRunTab,
                onNavigateToTeamTab = onNavigateToTeamTab,
                onNavigateToAccountRegTab = onNavigateToAccountRegTab,
                onNavigateToSettings = {
                    navController.navigate(HomeRoute.AudioSettings.route)
                },
                onNavigateToHelp = {
                    navController.navigate(HomeRoute.Goal.route)
                },
                onPermissionsGrantedChanged = onPermissionsGrantedChanged
            )
        }

        // Audio Settings Route - Audio settings screen
        composable(HomeRoute.AudioSettings.route) {
            // Receives the tab's controller and the bottom-bar visibility callback.
            AudioSettingsScreen(
                navController = navController,
                onShouldChangeBottomBarVisibility = onShouldChangeBottomBarVisibility
            )
        }

        // Goal Route - Daily goal configuration screen
        composable(HomeRoute.Goal.route) {
            // Receives the same controller and visibility callback as the audio settings route.
            GoalScreen(
                navController = navController,
                onShouldChangeBottomBarVisibility = onShouldChangeBottomBarVisibility
            )
        }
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
    // The providers configuration is set on the shared Chat singleton before the messaging screen
    // opens, so the visitor info applies to the session started below.
    Chat.INSTANCE.setChatProvidersConfiguration(providersConfiguration)

    // Add visitor tags
    val profileProvider = Chat.INSTANCE.providers()?.profileProvider()
    // If the providers are not available, no tags are added. The list may hold null entries,
    // because userId and visitorTag are passed as they are.
    profileProvider?.addVisitorTags(listOf(userId, "year_2022", visitorTag, "android"), null)

    // The pre-chat form is disabled, so the visitor is not asked for details; the visitor info set
    // above supplies email and name. The offline form stays enabled, and transcripts are turned
    // off.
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
        // The messaging activity opens only when the configuration builder returns a value, and it
        // runs the chat engine with the fixed bot label.
        MessagingActivity.builder()
            .withMultilineResponseOptionsEnabled(true)
            .withEngines(ChatEngine.engine())
            .withBotLabelString("Support Assistant")
            .show(context, it)
    }
}
