/*
 * Runs the team tab: one composable connects a Hilt-provided TeamViewModel to a nested NavHost of
 * team routes and to overlay dialogs, each switched by a saveable boolean flag. The view model's
 * uiState drives the screen. Its loading flag goes either to the caller's onLoading or to a local
 * isLoading used by dialogs and the post screen. Its error shows a confirmation dialog, and its
 * one-shot event becomes tab changes, navigation or closed dialogs before consumeEvent runs.
 * Paging flows are collected once here and handed to the routes that list them. Nothing after the
 * error dialog composes until uiState.data is non-null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.WebViewDialogWithHtmlCloseButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.buildWebViewHtml
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.CreateTeamScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.EditTeamScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamScreen
import kotlinx.coroutines.launch

/**
 * Full-width header showing the team count through a formatted string resource, drawn on the app
 * background with 16dp horizontal and 14dp vertical padding.
 */
@Composable
fun TeamListResultCountHeader(count: Int) {
        Text(
                text = stringResource(R.string.team_count_header, count),
                modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(AppColors.background())
                        .padding(16.dp, 14.dp),
                style = MaterialTheme.typography.c().copy(
                        color = AppColors.text(),
                        fontWeight = FontWeight.d()
                )
        )
}

fun Modifier.swipeForOption(): Modifier = composed { this }

/**
 * Entry composable for the team tab: deeplink is parsed once and then cleared through
 * onDeeplinkConsumed, onLoading lets the caller show its own loading overlay, and onSnack is
 * passed down to routes for messages.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("StringFormatInvalid")
@Composable
fun TeamTabScreen(
        deeplink: String?,
        onDeeplinkConsumed: () -> Unit,
        onLoading: (Boolean) -> Unit,
        onSnack: (String) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The nested graph's controller is local to this composable, and every
    // popBackStack("TeamTabbedRoute", false) returns to that root destination without removing it.
    val navController = rememberNavController()
    // Held as state so the loading effect can check whether the post route is currently on top.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // rememberSaveable keeps the selected tab and the dialog flags across configuration changes;
    // the event handlers below switch between indices 0 and 1.
    var selectedTabIndex by rememberSaveable { mutableStateOf(0) }
    // Host for the tabbed screen; the joined-team snackbar is shown here.
    val snackbarHostState = remember { SnackbarHostState() }
    // Local loading flag passed to the dialogs and the post screen so they can show progress
    // themselves instead of the caller's overlay.
    var isLoading by remember { mutableStateOf(false) }

    // Separate host shared by the create, edit and pin dialogs.
    val snackbarState = remember { SnackbarHostState() }
    var showCreateTeamDialog by rememberSaveable { mutableStateOf(false) }
    var showEditTeamDialog by rememberSaveable { mutableStateOf(false) }
    // Filled from the team content's onEditTeam callback and passed into EditTeamScreen.
    var pinForEditingTeam by rememberSaveable { mutableStateOf("") }
    var showLeaveTeamDialog by rememberSaveable { mutableStateOf(false) }
    var showRegisterToCreateTeamDialog by rememberSaveable { mutableStateOf(false) }
    var showRegistrationFormDialog by rememberSaveable { mutableStateOf(false) }
    var showEnterPinDialog by rememberSaveable { mutableStateOf(false) }

    // Obtained outside the NavHost and passed explicitly to every route, so all nested screens
    // work on the same instance and state.
    val viewModel: TeamViewModel = hiltViewModel()

    val uiState = viewModel.uiState
    // Collected here rather than inside the routes; the routes below take these by parameter, for
    // example tiersState feeds both the members and switch-captain screens.
    val singleTeamState = viewModel.singleTeamFlow.collectAsLazyPagingItems()
    val invitesState = viewModel.invitesFlow.collectAsLazyPagingItems()
    val multipleTeamState = viewModel.multipleTeamsFlow.collectAsLazyPagingItems()
    val tiersState = viewModel.tiersFlow.collectAsLazyPagingItems()
    val pointsState = viewModel.pointsFlow.collectAsLazyPagingItems()
    val membersState = viewModel.membersFlow.collectAsLazyPagingItems()

    // Runs each time uiState.isLoading changes, with three outcomes: loading with no create, edit
    // or pin dialog open and the post route not on top turns the caller's overlay on and the local
    // flag off; loading otherwise turns the local flag on and the caller's off; not loading turns
    // both off. Example: the create dialog is open when createTeam starts loading, so the first
    // branch is skipped and the dialog shows its own progress.
    LaunchedEffect(uiState.isLoading) {
        // While no dialog is open and the post screen is not shown, the loading is shown by the caller
        if (uiState.isLoading &&
                        !showCreateTeamDialog &&
                        !showEditTeamDialog &&
                        !showEnterPinDialog
        ) {
            // The != true comparison treats a missing back stack entry or route as not being on
            // the post route.
            if (currentBackStackEntry?.destination?.route?.contains("TeamPostRoute") != true) {
                onLoading(true)
                isLoading = false
                // Returning here keeps the branch below from switching the caller's overlay off
                // again.
                return@LaunchedEffect
            }
        }
        if (uiState.isLoading) {
            isLoading = true
            onLoading(false)
        } else {
            isLoading = false
            onLoading(false)
        }
    }

    val errorInfoState = uiState.error

    // Shown before the data check, so an error appears even when data never loaded; onConfirm does
    // nothing and dismissal clears the error in the view model.
    if (errorInfoState != null) {
        ConfirmationDialog(
                title = context.getString(R.string.error_login_title),
                message = errorInfoState.message ?: context.getString(
                        R.string.generic_error_snack_message
                ),
                confirmText = context.getString(R.string.dismiss),
                onConfirm = {},
                onDismiss = viewModel::clearError
        )
    }

    // Later uses of uiState.data without a null check rely on this return, and while data is null
    // no effects, routes or dialogs below are composed.
    if (uiState.data == null) {
        return
    }

    // Runs when the deeplink string changes. Example: "42|true" splits into ["42", "true"] and
    // gives ("42", true), so loadTeam uses AutoJoin; "42" alone has no second element, so
    // getOrNull gives null and the result is ViewOnly. split always returns at least one element,
    // so index 0 exists.
    LaunchedEffect(deeplink) {
        // Deeplink format: "<teamId>|<autoJoin>"
        deeplink
                ?.split("|")
                ?.takeIf { it.isNotEmpty() }
                ?.let { deeplinkInfo ->
                    val teamId = deeplinkInfo[0]
                    // String.toBoolean is true only for "true" in any letter case; any other text
                    // gives false.
                    val isTeamJoinInvite = deeplinkInfo.getOrNull(1)?.toBoolean() ?: false
                    teamId to isTeamJoinInvite
                }
                ?.let {
                    // The deeplink is cleared before the current-team check, so a link to the
                    // user's own team is consumed without loading anything.
                    onDeeplinkConsumed()
                    // For another team, the screen switches to tab 1, returns to the tab root and
                    // loads that team with the deeplink type chosen above.
                    if (!uiState.data.isCurrentTeam(it.first)) {
                        selectedTabIndex = 1
                        navController.popBackStack("TeamTabbedRoute", false)
                        viewModel.loadTeam(
                                it.first,
                                1,
                                deeplinkType = if (it.second) TeamDeeplink.AutoJoin else TeamDeeplink.ViewOnly
                        )
                    }
                }
    }

    // Runs each time the event changes; every handled branch falls through to consumeEvent so the
    // same event is not handled twice, while None returns before it.
    LaunchedEffect(uiState.data.event) {
        when (val event = uiState.data.event) {
            is ErrorInfo.Navigate -> {
                // Access 0 stays on the tabs at index 0. Any other access builds a path matching
                // the GenericTeamRoute pattern, with "-1" when pin is null; example: access 2, no
                // pin, ViewOnly gives "GenericTeamRoute/2/-1/ViewOnly".
                if (event.access == 0) {
                    selectedTabIndex = 0
                } else {
                    navController.navigate(
                            "GenericTeamRoute/${event.access}/${event.pin ?: "-1"}/${event.deeplink.name}"
                    )
                }
            }
            ErrorInfo.Dismissed -> {
                selectedTabIndex = 0
                showCreateTeamDialog = false
            }
            ErrorInfo.Closed -> {
                showEditTeamDialog = false
            }
            ErrorInfo.Refreshed -> {
                showEditTeamDialog = false
                selectedTabIndex = 0
                navController.popBackStack("TeamTabbedRoute", false)
            }
            // The snackbar is launched in the remembered scope because showSnackbar suspends until
            // it is dismissed; running it inside the effect would hold back consumeEvent until
            // then.
            ErrorInfo.Left -> {
                showEnterPinDialog = false
                navController.popBackStack("TeamTabbedRoute", false)
                selectedTabIndex = 0
                coroutineScope.launch {
                    snackbarHostState.showSnackbar(context.getString(R.string.team_joined_snack_message))
                }
            }
            // Both events pop only the top entry of the nested stack.
            ErrorInfo.Other, ErrorInfo.Back -> {
                navController.popBackStack()
            }
            ErrorInfo.None -> {
                return@LaunchedEffect
            }
        }
        viewModel.consumeEvent()
    }

    // Routes carry their arguments as path segments, so each navigate call must build a string
    // matching one of the patterns below.
    NavHost(
            navController = navController,
            startDestination = "TeamTabbedRoute",
            modifier = Modifier.fillMaxSize()
    ) {
        composable("TeamTabbedRoute") {
            TeamTabbedScreen(
                    selectedTabIndex = selectedTabIndex,
                    updateSelectedTab = { selectedTabIndex = it },
                    snackbarHostState = snackbarHostState,
                    teamsState = multipleTeamState,
                    sheetState = modalSheetState,
                    uiState = uiState,
                    context = context,
                    viewModel = viewModel,
                    onCreateTeam = { showCreateTeamDialog = true },
                    onRegisterToCreateTeam = { showRegisterToCreateTeamDialog = true },
                    currentTeamState = singleTeamState,
                    onSnack = onSnack,
                    coroutineScope = coroutineScope,
                    navController = navController,
                    onLeaveTeam = { showLeaveTeamDialog = true }
            )
        }

        composable("SearchTeamRoute") {
            SearchTeamScreen(
                    uiState = uiState,
                    searchResults = invitesState,
                    viewModel = viewModel,
                    navController = navController,
                    onSnack = onSnack,
                    context = context
            )
        }

        // Callbacks from this route only raise flags, because the edit, pin and registration
        // dialogs are composed outside the NavHost.
        composable("GenericTeamRoute/{AccessArgKey}/{TeamPinArgKey}/{DeeplinkedArgKey}") { navEntry ->
            TeamTabContent(
                    navEntry = navEntry,
                    uiState = uiState,
                    onRegisterToJoinTeam = { showRegistrationFormDialog = true },
                    viewModel = viewModel,
                    onEditTeam = {
                        pinForEditingTeam = it
                        showEditTeamDialog = true
                    },
                    navController = navController,
                    onEnterPin = { showEnterPinDialog = true },
                    context = context
            )
        }

        composable("TeamMembersRoute/{AccessArgKey}") { navEntry ->
            TeamMembersScreen(
                    navEntry = navEntry,
                    uiState = uiState,
                    teamMembers = tiersState,
                    onSnack = onSnack,
                    viewModel = viewModel,
                    navController = navController
            )
        }

        composable("TeamLeaderboardRoute") {
            LeaderboardScreen(
                    uiState = uiState,
                    leaderboardPoints = pointsState,
                    viewModel = viewModel,
                    onSnack = onSnack,
                    navController = navController
            )
        }

        composable("SwitchCaptainRoute") {
            SwitchCaptainScreen(
                    uiState = uiState,
                    teamMembers = tiersState,
                    onSnack = onSnack,
                    viewModel = viewModel,
                    navController = navController
            )
        }

        composable("TeamFeedRoute/{AccessArgKey}") { navEntry ->
            TeamFeedTabScreen(
                    navEntry = navEntry,
                    uiState = uiState,
                    feedState = membersState,
                    onSnack = onSnack,
                    navController = navController,
                    viewModel = viewModel
            )
        }

        composable("TeamPostRoute/{AccessArgKey}") { navEntry ->
            TeamPostScreen(
                    navEntry = navEntry,
                    uiState = uiState,
                    isLoading = isLoading,
                    viewModel = viewModel,
                    context = context,
                    navController = navController
            )
        }
    }

    // Composed after the NavHost so they draw over it; proceed only calls the view model, and the
    // Dismissed event later lowers this flag.
    if (showCreateTeamDialog) {
        CreateTeamScreen(
                isLoading = isLoading,
                snackbarHostState = snackbarState,
                onDismiss = { showCreateTeamDialog = false },
                onProceed = { name, isPrivate, description, donationGoal, currency ->
                    viewModel.createTeam(name, isPrivate, description, donationGoal, currency)
                }
        )
    }

    if (showEditTeamDialog) {
        // error throws IllegalStateException if the edit flag is set while uiState.data has no
        // team; the Closed and Refreshed events lower this flag.
        val singleTeam = uiState.data.teamInfo?.team ?: error("Required value was null.")

        EditTeamScreen(
                singleTeam,
                pinForEditingTeam,
                isLoading,
                snackbarState,
                onDismiss = { showEditTeamDialog = false },
                onProceed = { name, isPrivate, description, donationGoal, currency ->
                    viewModel.editTeam(singleTeam.id, name, isPrivate, description, donationGoal, currency)
                },
                onDisband = { viewModel.disbandTeam(singleTeam.id) })
    }

    if (showEnterPinDialog) {
        // The pin confirm uses !! on the team id and throws NullPointerException if teamInfo has
        // no team; the Left event closes this dialog after a successful join.
        TeamScreen(
                isLoading = isLoading,
                snackbarHostState = snackbarState,
                onConfirm = { pin ->
                    viewModel.joinTeamWithPin(uiState.data.teamInfo?.team?.id!!, pin)
                },
                onDismiss = { showEnterPinDialog = false },
                content = {
                    TopBox(
                            { uiState.data.teamInfo?.team },
                            { uiState.data.session },
                            { context },
                            { showEnterPinDialog = false }
                    )
                }
        )
    }

    // Confirming passes the session's team id, asserted non-null with !!, and user id to
    // leaveTeam.
    if (showLeaveTeamDialog) {
        ConfirmationDialog(
                title = stringResource(id = R.string.leave_team_dialog_title),
                confirmText = stringResource(id = R.string.leave_team_dialog_confirm),
                dismissText = stringResource(id = R.string.cancel),
                onConfirm = {
                    viewModel.leaveTeam(uiState.data.session.teamId!!, uiState.data.session.userId)
                },
                onDismiss = { showLeaveTeamDialog = false }
        )
    }

    // Confirming raises the registration form flag, which shows the web view below.
    if (showRegisterToCreateTeamDialog) {
        ConfirmationDialog(
                title = stringResource(id = R.string.registration_title),
                message = stringResource(id = R.string.registration_body),
                confirmText = stringResource(id = R.string.confirm),
                dismissText = stringResource(id = R.string.dismiss),
                onConfirm = { showRegistrationFormDialog = true },
                onDismiss = { showRegisterToCreateTeamDialog = false },
        )
    }

    // The web view is shown only when the session's global config has a registration URL; closing
    // it notifies the view model first and then lowers the flag.
    if (showRegistrationFormDialog) {
        uiState.data.session.globalConfig?.urls?.registration?.url?.let {
            WebViewDialogWithHtmlCloseButton(
                    html = buildWebViewHtml(it, uiState.data.session.language),
                    onClose = {
                        viewModel.onRegistrationFormClosed()
                        showRegistrationFormDialog = false
                    }
            )
        }
    }
}
