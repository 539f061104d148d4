/*
 * Shows the team section as Compose UI inside a fragment. onCreateView builds a ComposeView that
 * renders TeamFragmentContent under the app theme. TeamFragmentContent collects user preferences,
 * login type and the activity's deep-link uri as state, and keeps swappable paging flows for
 * teams, members, search results and solo entries. It passes all of these with callbacks to
 * TeamsScreen, the only route in a NavHost. Create, edit, leave, empty-team and web-view overlays
 * are switched by remembered boolean flags. Network actions run in lifecycleScope, set a
 * submitting flag around the call, and report any exception through a snackbar host.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.WebViewDialogWithHtmlCloseButton
import com.rendaro.wingsforlifeworldrun.data.ActivityNavigationViewModel
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.domain.interactor.AudioInteractor
import com.rendaro.wingsforlifeworldrun.ui.team.modules.CreateTeamScreen
import com.rendaro.wingsforlifeworldrun.ui.team.modules.EditTeamScreen
import dagger.hilt.android.AndroidEntryPoint
import details.TeamDetails
import filter.TeamFilter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography
import web.buildWebViewUrl
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt injects the lateinit members below when the fragment attaches, so they must not be read
 * before that point.
 */
@AndroidEntryPoint
class TeamFragment : Hilt_TeamFragment() {

    /**
     * The view model is scoped to this fragment, so its state is released when the fragment is
     * destroyed.
     */
    private val teamViewModel: TeamViewModel by viewModels()
    /**
     * The view model is shared with the host activity, and its uri flow drives the deep-link
     * LaunchedEffect in TeamFragmentContent.
     */
    private val activityNavigationViewModel: ActivityNavigationViewModel by activityViewModels()

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var applicationAccountViewModel: ApplicationAccountViewModel

    @Inject
    lateinit var audioInteractor: AudioInteractor

    /**
     * Each call creates a new ComposeView, so all state remembered inside TeamFragmentContent
     * starts over whenever the view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme(colors = AppColors, typography = AppTypography) {
                    TeamFragmentContent()
                }
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun TeamFragmentContent() {
        // The uri is null until the flow emits, and the deep-link effect returns early while it
        // stays null.
        val uri by activityNavigationViewModel.uri.collectAsState(initial = null)
        val userAuth by userPreferences.getUserAuth().collectAsState(initial = null)
        val userInfo by userPreferences.userInfo.collectAsState(initial = null)

        // Until the stored language arrives, this uses the language code of the device's default
        // locale.
        val language by userPreferences.getLanguage()
            .collectAsState(initial = Locale.getDefault().language)
        val globalConfig by userPreferences.getGlobalConfig().collectAsState(initial = null)
        // Until the stored value is emitted, the user is treated as having already run.
        val userAlreadyRan by userPreferences.getUserAlreadyRan()
            .collectAsState(initial = true)
        val recentTeamSearches by userPreferences.getRecentTeamSearches()
            .collectAsState(initial = null)

        // No initial value is passed, so loginType must already hold a current value (a
        // StateFlow).
        val loginType by applicationAccountViewModel.loginType.collectAsState()

        val participants by userPreferences.getParticipants().collectAsState(initial = null)

        val navigationController = rememberNavController()

        // This is the tab index handed to TeamsScreen. Joining by deep link, a join with
        // showMyTeam and deleting a team all reset it to DEFAULT_INDEX.
        var lastSelectedTeamIndex by remember { mutableStateOf(DEFAULT_INDEX) }
        // This flag drives the Loading overlay drawn over the NavHost. It is set around the
        // deep-link lookup, joins and leaving a team.
        var isJoinTeamSubmitting by remember { mutableStateOf(false) }

        val genericErrorMessage = stringResource(id = R.string.generic_error_snack_message)

        // Only the SnackbarHost in this fragment's Box shows this host. TeamsScreen gets its own
        // separate host on the next line.
        val snackBarHostState = remember { SnackbarHostState() }
        val teamsSnackBarHostState = remember { SnackbarHostState() }
        var showCreateTeamScreen by remember { mutableStateOf(false) }
        var showEditTeamScreen by remember { mutableStateOf(false) }
        var editTeamImageUri by remember { mutableStateOf<String?>(null) }
        var showLeaveTeamConfirmation by remember { mutableStateOf(false) }
        var showEmptyTeamDialog by remember { mutableStateOf(false) }
        var showTeamWebView by remember { mutableStateOf(false) }
        // Holds the team details currently shown. It is cleared after leaving a team and just
        // before a newly created team is loaded.
        var selectedTeamData by remember { mutableStateOf<TeamDetails?>(null) }

        val coroutineScope = rememberCoroutineScope()
        val sheetState =
            rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden
            )

        // Assigning a new filter restarts the LaunchedEffect keyed on it, which swaps in a new
        // teams flow.
        var teamsFilter by remember { mutableStateOf<TeamFilter>(TeamFilter.Default) }

        // Paging sources start empty and are swapped for the view model's flows on demand
        var teamsData by remember { mutableStateOf(flowOf<PagingData<Team>>()) }
        val teamItems = teamsData.collectAsLazyPagingItems()
        // The effect replaces the flow object, and collectAsLazyPagingItems then collects the new
        // flow. Before the first emission the list shows the empty flowOf.
        LaunchedEffect(teamsFilter) {
            teamsData = teamViewModel.teamsData(teamsFilter)
        }

        var myTeamMembersData by remember {
            mutableStateOf(flowOf<PagingData<ParticipantsLeaderboardEntry.EntryDefinition>>())
        }
        val myTeamMembersItems = myTeamMembersData.collectAsLazyPagingItems()
        // The effect is keyed on userInfo, so any change to the stored user info reloads the
        // member list from the view model.
        LaunchedEffect(userInfo) {
            myTeamMembersData = teamViewModel.myTeamMembersData
        }

        // These paging flows stay empty until the onSearch, onTeamSelected and onSoloSelected
        // callbacks replace them.
        var searchTeamsData by remember { mutableStateOf(flowOf<PagingData<Team>>()) }
        val searchTeamsItems = searchTeamsData.collectAsLazyPagingItems()
        var searchParticipantData by remember {
            mutableStateOf(flowOf<PagingData<ParticipantsLeaderboardEntry.EntryDefinition>>())
        }
        val searchParticipantItems = searchParticipantData.collectAsLazyPagingItems()
        var teamParticipantData by remember {
            mutableStateOf(flowOf<PagingData<ParticipantsLeaderboardEntry.EntryDefinition>>())
        }
        val teamParticipantItems = teamParticipantData.collectAsLazyPagingItems()
        var soloData by remember {
            mutableStateOf(flowOf<PagingData<ParticipantsLeaderboardEntry.EntryDefinition>>())
        }
        val soloItems = soloData.collectAsLazyPagingItems()

        // The effect restarts whenever the activity's uri changes. For example, a uri whose path
        // ends in the segment abc looks up team abc.
        LaunchedEffect(uri) {
            // A null uri, or one with no path segments, leaves the current screen unchanged.
            val teamId = uri?.lastPathSegment ?: return@LaunchedEffect
            try {
                isJoinTeamSubmitting = true
                selectedTeamData = teamViewModel.getTeamDetails(teamId)
                lastSelectedTeamIndex = DEFAULT_INDEX
                // The pop removes any destinations above the tabbed route but keeps that route
                // itself, because inclusive is false.
                navigationController.popBackStack("TeamTabbedRoute", inclusive = false)
            } catch (ex: Exception) {
                snackBarHostState.showSnackbar(message = genericErrorMessage)
            } finally {
                isJoinTeamSubmitting = false
            }
        }

        // This local function captures the composition's state. It launches in the fragment's
        // lifecycleScope rather than in the composition scope. With the default arguments, as
        // joinTeam and team creation use, it closes the create screen, keeps the current tab and
        // shows no success message.
        fun getSelectedTeamData(
            teamId: String,
            closeCreateTeamScreen: Boolean = true,
            showMyTeam: Boolean = false,
            successMessage: String? = null
        ) {
            lifecycleScope.launch {
                try {
                    isJoinTeamSubmitting = true
                    // The remaining steps run only if this fetch returns without throwing. A
                    // failure therefore leaves the create screen, the tab and the navigation
                    // unchanged.
                    selectedTeamData = teamViewModel.fetchTeamData(teamId)
                    if (closeCreateTeamScreen) {
                        showCreateTeamScreen = false
                    }
                    if (showMyTeam) {
                        lastSelectedTeamIndex = DEFAULT_INDEX
                    }
                    navigationController.popBackStack("TeamTabbedRoute", inclusive = false)
                    // A success message appears only when one is given, and only after navigation
                    // has finished.
                    successMessage?.let { snackBarHostState.showSnackbar(it) }
                } catch (ex: Exception) {
                    snackBarHostState.showSnackbar(message = genericErrorMessage)
                } finally {
                    isJoinTeamSubmitting = false
                }
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // The graph has the single route TeamTabbedRoute, which is also the target of every
            // popBackStack call in this file.
            NavHost(navController = navigationController, startDestination = "TeamTabbedRoute") {
                composable(route = "TeamTabbedRoute") {
                    // Callbacks from TeamsScreen only set local state or swap flows. For example,
                    // one search query replaces both the team and participant search flows, and
                    // choosing a team sets selectedTeamData and loads that team's members. The
                    // overlay flags below are then read by the if blocks after the Box.
                    TeamsScreen(
                        selectedTabIndex = lastSelectedTeamIndex,
                        onTabSelected = { lastSelectedTeamIndex = it },
                        snackBarHostState = teamsSnackBarHostState,
                        sheetState = sheetState,
                        coroutineScope = coroutineScope,
                        userAuth = userAuth,
                        userInfo = userInfo,
                        language = language,
                        loginType = loginType,
                        globalConfig = globalConfig,
                        participants = participants,
                        userAlreadyRan = userAlreadyRan,
                        recentTeamSearches = recentTeamSearches,
                        selectedTeamData = selectedTeamData,
                        teamsFilter = teamsFilter,
                        selectFilter = { teamsFilter = it },
                        myTeamsData = teamItems,
                        myTeamMembersData = myTeamMembersItems,
                        searchData = searchTeamsItems,
                        searchParticipantData = searchParticipantItems,
                        teamParticipantData = teamParticipantItems,
                        soloData = soloItems,
                        onSearch = { query ->
                            searchTeamsData = teamViewModel.searchTeams(query)
                            searchParticipantData = teamViewModel.searchParticipants(query)
                        },
                        onTeamSelected = { team ->
                            selectedTeamData = team
                            teamParticipantData = teamViewModel.teamMembersData(team)
                        },
                        onSoloSelected = { soloData = teamViewModel.soloData },
                        onRefreshMembers = { myTeamMembersData = teamViewModel.myTeamMembersData },
                        joinTeam = { teamId -> getSelectedTeamData(teamId) },
                        onPhotoSelected = { editTeamImageUri = it },
                        showCreateScreen = { showCreateTeamScreen = true },
                        edit = { showEditTeamScreen = true },
                        leaveMyTeam = { showLeaveTeamConfirmation = true },
                        showEmptyTeamMessage = { showEmptyTeamDialog = true }
                    )
                }
            }
            // The host sits at the bottom centre with 12 dp of bottom padding, and each snackbar
            // is drawn through HomeSnackBarWrapper.
            SnackbarHost(
                hostState = snackBarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp)
            ) {
                HomeSnackBarWrapper(data = it)
            }
            // Loading is placed last in the Box, so it is drawn above both the navigation content
            // and the snackbars.
            Loading(state = isJoinTeamSubmitting)
        }

        // State remembered inside this block is dropped whenever the screen is hidden. Its
        // submitting flag and snackbar host therefore start fresh each time it opens.
        if (showCreateTeamScreen) {
            var createTeamSubmitting by remember { mutableStateOf(false) }
            val createTeamSnackBarHostState = remember { SnackbarHostState() }
            CreateTeamScreen(
                submitting = createTeamSubmitting,
                snackBarHostState = createTeamSnackBarHostState,
                onDismiss = { showCreateTeamScreen = false },
                onCreateTeam = { label, teamDescription, photoUri, isDefaultSelected ->
                    lifecycleScope.launch {
                        // The finally block clears createTeamSubmitting as soon as the join is
                        // launched, because getSelectedTeamData runs in its own coroutine. From
                        // then on, the Loading overlay shows the progress.
                        try {
                            createTeamSubmitting = true
                            val team = teamViewModel.createTeam(
                                label,
                                teamDescription,
                                photoUri,
                                isDefaultSelected
                            )
                            // If createTeam returns null or a team without an id, no load starts.
                            // The create screen then stays open while selectedTeamData is null.
                            selectedTeamData = null
                            team?.teamId?.let { getSelectedTeamData(it) }
                        } catch (ex: Exception) {
                            createTeamSnackBarHostState.showSnackbar(
                                message = genericErrorMessage
                            )
                        } finally {
                            createTeamSubmitting = false
                        }
                    }
                }
            )
        }

        if (showEditTeamScreen) {
            // This throws IllegalStateException if the edit flag is set while no team details are
            // selected. Edit must therefore only be triggered while a team is loaded.
            val team = checkNotNull(selectedTeamData?.team)
            var myTeamsSubmitting by remember { mutableStateOf(false) }
            val editTeamSnackBarHostState = remember { SnackbarHostState() }

            EditTeamScreen(
                team = team,
                photoUri = editTeamImageUri,
                submitting = myTeamsSubmitting,
                snackBarHostState = editTeamSnackBarHostState,
                onDismiss = {
                    showEditTeamScreen = false
                },
                onEditTeam = { teamName, teamDescription, photoUri, isDefaultSelected ->
                    lifecycleScope.launch {
                        // showEditTeamScreen is cleared only after editTeam succeeds. A failure
                        // keeps the screen open and shows the message in its own snackbar host.
                        try {
                            myTeamsSubmitting = true
                            // The edited details returned by the view model replace the selected
                            // team. The member list flow is then fetched again so the change shows
                            // up.
                            selectedTeamData = teamViewModel.editTeam(
                                team.teamId,
                                teamName,
                                teamDescription,
                                photoUri,
                                isDefaultSelected
                            )
                            myTeamMembersData = teamViewModel.myTeamMembersData
                            showEditTeamScreen = false
                        } catch (ex: Exception) {
                            editTeamSnackBarHostState.showSnackbar(
                                message = genericErrorMessage
                            )
                        } finally {
                            myTeamsSubmitting = false
                        }
                    }
                },
                onDeleteTeam = {
                    lifecycleScope.launch {
                        // After deletion, the member list flow is fetched again, the editor
                        // closes, the tab resets to the first index and navigation returns to the
                        // tabbed route. selectedTeamData is not changed here.
                        try {
                            myTeamsSubmitting = true
                            teamViewModel.deleteTeam(team.teamId)
                            myTeamMembersData = teamViewModel.myTeamMembersData
                            showEditTeamScreen = false
                            lastSelectedTeamIndex = DEFAULT_INDEX
                            navigationController.popBackStack("TeamTabbedRoute", inclusive = false)
                        } catch (ex: Exception) {
                            editTeamSnackBarHostState.showSnackbar(
                                message = genericErrorMessage
                            )
                        } finally {
                            myTeamsSubmitting = false
                        }
                    }
                }
            )
        }

        // The confirmation closes before the request starts. Progress is then shown by the shared
        // Loading overlay and errors by the fragment's snackbar.
        if (showLeaveTeamConfirmation) {
            val message = stringResource(R.string.your_team_leave_team__are_you_sure_you_want_to_leave_your_team)
            val primaryLabel = stringResource(R.string.your_team_leave_team__yes_leave_team)
            val secondaryLabel = stringResource(R.string.account_settings__button_label)
            TeamConfirmationDialog(
                title = message,
                confirmLabel = primaryLabel,
                dismissLabel = secondaryLabel,
                onConfirm = {
                    showLeaveTeamConfirmation = false
                    lifecycleScope.launch {
                        try {
                            isJoinTeamSubmitting = true
                            teamViewModel.leaveTeam()
                            // The selected team is cleared only after leaveTeam returns without
                            // throwing.
                            selectedTeamData = null
                        } catch (ex: Exception) {
                            snackBarHostState.showSnackbar(message = genericErrorMessage)
                        } finally {
                            isJoinTeamSubmitting = false
                        }
                    }
                },
                onDismiss = { showLeaveTeamConfirmation = false }
            )
        }

        if (showEmptyTeamDialog) {
            // The confirm action closes this dialog and opens the teams web view, while the
            // dismiss action only closes the dialog.
            TeamConfirmationDialog(
                stringResource(R.string.your_team_empty_state__title),
                stringResource(R.string.your_team_empty_state__description),
                stringResource(R.string.home_pre_race_not_reg__sort),
                stringResource(R.string.race_day_end_run_share__button_label_dismiss),
                {
                    showEmptyTeamDialog = false
                    showTeamWebView = true
                },
                { showEmptyTeamDialog = false }
            )
        }

        if (showTeamWebView) {
            // If the config or any part of the url chain is null, nothing is drawn, but the flag
            // stays set. The web view then appears once globalConfig emits a teams url.
            val teamsUrl = globalConfig?.urls?.teams?.url
            if (teamsUrl != null) {
                WebViewDialogWithHtmlCloseButton(
                    url = buildWebViewUrl(
                        url = teamsUrl,
                        userAuth = userAuth
                    )
                ) {
                    // Closing the web view clears the flag, and a later empty-team confirmation
                    // opens it again.
                    showTeamWebView = false
                }
            }
        }
    }

    companion object {
        /**
         * Index 0 is the first tab passed to TeamsScreen as selectedTabIndex.
         */
        const val DEFAULT_INDEX = 0
    }
}
