/*
 * Shows the team tab in Compose: it gets a TeamViewModel from Hilt, collects its paged flows and
 * passes them, with shared saveable flags, to teamNavGraph inside a NavHost that starts at
 * "TeamTabbedRoute". Deeplinks and view-model team actions are handled in LaunchedEffects keyed on
 * the tab and on teamAction, which may navigate, change the selected tab index or set dialog
 * flags. The screens in the graph write those flags, and this function reads them after the
 * NavHost, so the edit form, PIN entry, leave confirmation and creation-success dialogs draw above
 * the navigation content. Only the error dialog can draw before the state holds data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.ShareCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.OnResumeLifecycleEventObserver
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.CreateOrEditTeamScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.EnterTeamPinScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.profile.navigateToUserProfile
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * Loading, snack messages and bottom-bar visibility are reported upward through callbacks. tab is
 * a pending deeplink, handed with onDeeplinkConsumed to handleTeamTabDeeplink.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeamTabScreen(
    tab: Deeplink.TeamTab?,
    onDeeplinkConsumed: () -> Unit,
    onLoading: (Boolean) -> Unit,
    onSnack: (String) -> Unit,
    onShouldChangeBottomBarVisibility: (Boolean) -> Unit,
    onNavigateToAccountTab: (String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // The selected tab index starts at 0 and is saveable, so it survives recreation. Deeplink
    // handling, team events and the nav graph all read and write this one holder.
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }
    val snackbarHostState = remember { SnackbarHostState() }
    // This is a second snackbar host for the dialogs: the PIN dialog gets it as snackHostState.
    // Messages sent to snackbarHostState go to the screen behind the dialog window instead.
    val modalSnackbarHostState = remember { SnackbarHostState() }
    val showLeaveTeamDialog = rememberSaveable { mutableStateOf(false) }
    val shouldCheckRegistrationStatus = rememberSaveable { mutableStateOf(false) }
    // An empty string hides the creation-success dialog at the end, and any non-empty value shows
    // it. handleTeamEvent receives this holder.
    val showTeamCreationSucceededDialog = rememberSaveable { mutableStateOf("") }
    // The team page's join of a locked team asks for the PIN in a dialog; a link that joins is
    // followed once.
    val showEnterPinDialog = rememberSaveable { mutableStateOf(false) }
    // This holder is only handed to the nav graph, as deeplinkHandled.
    val deeplinkHandled = rememberSaveable { mutableStateOf(false) }
    val showEditTeamDialog = rememberSaveable { mutableStateOf(false) }
    // The PIN handed to the team form stays null until the nav graph sets it through
    // pinForEditing.
    val pinForEditingTeam = rememberSaveable { mutableStateOf<String?>(null) }
    val viewModel: TeamViewModel = hiltViewModel()
    val uiState = viewModel.state
    val leaderboardItems = viewModel.leaderboard.collectAsLazyPagingItems()
    val searchItems = viewModel.searchResults.collectAsLazyPagingItems()
    val teamListItems = viewModel.teamListPagingData.collectAsLazyPagingItems()
    val teamMembers = viewModel.teamMembers.collectAsLazyPagingItems()
    val memberItems = viewModel.teamMembers.collectAsLazyPagingItems()
    val manageTeamItems = viewModel.updatedTeams.collectAsLazyPagingItems()
    // This uses plain remember rather than rememberSaveable, so it is back at None after
    // recreation. The nav graph reads it through a lambda, so it always gets the current value,
    // and it writes it back through onLoadingStateChange.
    var loadingState by remember { mutableStateOf<LoadingState>(LoadingState.None) }
    val scrollState = rememberScrollState()

    // This re-runs only when isLoading changes. It then reports true if the view model is loading
    // or loadingState is anything but None. No report is made while the NavHost has no back-stack
    // entry yet.
    LaunchedEffect(uiState.isLoading) {
        if (backStackEntry != null) {
            onLoading(uiState.isLoading || loadingState != LoadingState.None)
        }
    }
    // This is drawn before the early return, so errors show even when no team data exists yet.
    // Confirming or dismissing clears the error.
    uiState.error?.let { errInfo ->
        ConfirmationDialog(
            title = context.getString(
                R.string.general_error_with_action__login_error
            ),
            message = errInfo.message ?: context.getString(R.string.generic_error_snack_message),
            confirmText = context.getString(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = { viewModel.clearError() },
            onDismiss = { viewModel.clearError() },
        )
    }
    // Each time the tab shows, the user's data is read again, so a team joined or left elsewhere
    // shows (as the tab of the Fragment version did with its RefreshUserInfoAction).
    LaunchedEffect(Unit) {
        // With the Unit key this runs once each time the composable enters composition, not on
        // every recomposition.
        viewModel.updateUserInfo()
    }
    // Until data arrives, nothing below is composed: no NavHost, no deeplink handling, no team
    // events and no dialogs other than the error. A pending tab waits until the state has data.
    val teamUiState = uiState.data ?: return
    // rememberUpdatedState keeps the lambda current with the latest uiState. The nav graph gets a
    // stable wrapper that calls whatever this holds at click time.
    val launchRegistration by rememberUpdatedState(newValue = {
        launchTeamRegistration(context, uiState, shouldCheckRegistrationStatus)
    })
    // While the flag passed to launchTeamRegistration is set, returning to the tab clears it and
    // asks the view model to check registration again.
    OnResumeLifecycleEventObserver(enabled = true) {
        if (shouldCheckRegistrationStatus.value) {
            shouldCheckRegistrationStatus.value = false
            viewModel.updateUserInfo()
            viewModel.updateParticipant()
        }
    }
    // Each new tab value re-runs the handling. Recomposing with the same value does not.
    LaunchedEffect(tab) {
        handleTeamTabDeeplink(
            tab = tab,
            onDeeplinkConsumed = onDeeplinkConsumed,
            scrollState = scrollState,
            selectedTabIndex = selectedTabIndex,
            uiState = uiState,
            navController = navController,
            viewModel = viewModel,
        )
    }
    // This runs when teamAction changes to a new value. The same action repeated without a
    // different value in between does not fire again.
    LaunchedEffect(teamUiState.teamAction) {
        // A successful join closes the PIN dialog before the event is handled.
        if (teamUiState.teamAction == TeamAction.TeamJoined) showEnterPinDialog.value = false
        // The team form opens for a new team here; the team page opens it to edit.
        if (teamUiState.teamAction == TeamAction.CreateTeam) showEditTeamDialog.value = true
        handleTeamEvent(
            uiState = uiState,
            navController = navController,
            scope = scope,
            viewModel = viewModel,
            selectedTabIndex = selectedTabIndex,
            showTeamCreationSucceededDialog = showTeamCreationSucceededDialog,
            snackbarHostState = snackbarHostState,
            context = context,
        )
    }

    // Opens the profile of the given user within the current team; the user's own entry leads to
    // the account tab.
    fun navigateToUserProfileScreen(
        navController: NavHostController,
        uiState: UiState<TeamTabData>,
        onNavigateToAccountTab: (String) -> Unit,
        userId: String,
    ) {
        // The second argument is the current user's id from config, or an empty string when there
        // is no config.
        navController.navigateToUserProfile(userId, uiState.data?.config?.userId.orEmpty()) { onNavigateToAccountTab(userId) }
    }

    NavHost(
        navController = navController,
        startDestination = "TeamTabbedRoute",
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.screenBackground)
    ) {
        // The nav graph gets the MutableState holders themselves, not their values, so a write
        // from any screen shows the matching dialog below on the next composition.
        teamNavGraph(
            onShouldChangeBottomBarVisibility = onShouldChangeBottomBarVisibility,
            selectedTabIndex = selectedTabIndex,
            snackbarHostState = snackbarHostState,
            teamList = teamListItems,
            modalBottomSheetState = modalBottomSheetState,
            teamState = uiState,
            context = context,
            manageTeamItems = manageTeamItems,
            viewModel = viewModel,
            scrollState = scrollState,
            leaderboardItems = leaderboardItems,
            searchItems = searchItems,
            onLoading = onLoading,
            onSnack = onSnack,
            loadingState = { loadingState },
            onLoadingStateChange = { loadingState = it },
            scope = scope,
            navController = navController,
            onNavigateToAccountTab = onNavigateToAccountTab,
            onNavigateToUserProfile = { userId ->
                navigateToUserProfileScreen(navController, uiState, onNavigateToAccountTab, userId)
            },
            showLeaveTeamDialog = showLeaveTeamDialog,
            launchRegistration = { launchRegistration() },
            teamMembers = teamMembers,
            memberItems = memberItems,
            modalSnackbarHostState = modalSnackbarHostState,
            deeplinkHandled = deeplinkHandled,
            editTeamDialogShown = showEditTeamDialog,
            pinForEditing = pinForEditingTeam,
            enterPinDialogShown = showEnterPinDialog,
        )
    }
    // The dialogs come after the NavHost. usePlatformDefaultWidth = false lets their content use
    // the full screen width instead of the platform's dialog width.
    if (showEditTeamDialog.value) {
        // One form for both: with a selected team it edits that team, else it creates one.
        Dialog(
            onDismissRequest = { showEditTeamDialog.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // The form closes itself through onActionTaken. The result of a create, edit or delete
            // comes back later through teamAction and the view-model state.
            CreateOrEditTeamScreen(
                data = teamUiState,
                pin = pinForEditingTeam.value,
                onBackClicked = { showEditTeamDialog.value = false },
                onActionTaken = { showEditTeamDialog.value = false },
                onCreatingTeam = { viewModel.createTeam(it) },
                onUpdatingTeam = { teamId, request -> viewModel.editTeam(teamId, request) },
                onDeletingTeam = { viewModel.deleteTeam(it) },
            )
        }
    }
    if (showEnterPinDialog.value) {
        // The PIN joins the team the page shows (the selected one).
        Dialog(
            onDismissRequest = { showEnterPinDialog.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // If no team is selected, the id is null and an entered PIN calls nothing. The dialog
            // stays open until a TeamJoined action closes it.
            EnterTeamPinScreen(
                loading = uiState.isLoading,
                snackHostState = modalSnackbarHostState,
                onPinEntered = { pin -> teamUiState.selectedTeamData?.team?.id?.let { viewModel.joinTeam(it, pin) } },
            ) {
                // The header has an empty title and only a back button, which closes the PIN
                // dialog just as a dismiss does.
                TopBoxWithText(titleText = "", startContent = { BackButton { showEnterPinDialog.value = false } }) {}
            }
        }
    }
    if (showLeaveTeamDialog.value) {
        // The dialog is hidden before the leave request is sent. Confirming needs uiState.data and
        // config.userTeamId to be non-null, or !! throws.
        ConfirmationDialog(
            title = stringResource(R.string.your_team_leave_team__are_you_sure_you_want_to_leave_your_team),
            confirmText = stringResource(R.string.your_team_leave_team__yes_leave_team),
            dismissText = stringResource(R.string.account_settings__button_label),
            onConfirm = {
                showLeaveTeamDialog.value = false
                uiState.data!!.let { viewModel.leaveTeam(it.config.userTeamId!!, it.config.userId) }
            },
            onDismiss = { showLeaveTeamDialog.value = false },
        )
    }
    // Only whether the string is empty matters here; its text is never shown in the dialog.
    if (showTeamCreationSucceededDialog.value.isNotEmpty()) {
        // Confirming clears the flag and opens a plain-text share chooser whose subject and body
        // are both the invite string. This needs LocalContext to be an Activity, or the cast
        // throws.
        ConfirmationDialog(
            title = stringResource(R.string.popup_team_created_title),
            message = stringResource( R.string.popup_team_created_description),
            confirmText = stringResource(R.string.home_pre_race_not_reg__button_label_invite),
            dismissText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = {
                showTeamCreationSucceededDialog.value = ""
                ShareCompat.IntentBuilder.from(context as Activity)
                    .setType("text/plain")
                    .setSubject(context.getString(R.string.invite_a_friend_description))
                    .setText(context.getString(R.string.invite_a_friend_description))
                    .startChooser()
            },
            onDismiss = { showTeamCreationSucceededDialog.value = "" },
        )
    }
}
