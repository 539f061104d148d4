/*
 * Renders the account tab: a row of tabs (profile, settings, runs, donations) inside a nested
 * navigation host, with dialogs and bottom sheets layered over it. All content comes from
 * AccountViewModel's uiState, and nothing past the error and loading effects renders until its
 * data is non-null. User actions call view-model methods, which answer by setting
 * data.accountAction. An effect turns each action into navigation, a share intent or a custom tab,
 * then clears it. Deeplinks arrive through consumableTab, and registering in a custom tab sets a
 * saveable flag that the next resume consumes to reload the tickets.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.content.Intent
import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableIntStateOf
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.BigTicketSheetContent
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.RegistrationSmallTicketContent
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.RunHistoryCard
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.ShareBibSheetContent
import com.rendaro.wingsforlifeworldrun.view.ui.common.attemptSharingToFacebook
import com.rendaro.wingsforlifeworldrun.view.ui.common.OnResumeLifecycleEventObserver
import com.rendaro.wingsforlifeworldrun.view.ui.common.getFileProviderUri
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareContent
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareToInstagramStory
import com.rendaro.wingsforlifeworldrun.view.ui.common.BottomSheetDialog
import com.rendaro.wingsforlifeworldrun.view.ui.donation.DonationListScreen
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventDetailScreen
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.collectAsState
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.RunHistoryScreen
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.PartnerScreen
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.RunSessionDetailScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.getRunSessionDetailScreenRunName
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.SettingAccountDetail
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.SettingScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.CustomScrollableTabRow
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackHandlerCompat
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.CameraPermissionDialog
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentFeatureDisabledDialog
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.EmailUpdatedDialog
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.CameraKitContract
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.CAMERA_KIT_PERMISSION_DENIED
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The bottom bar is shown on the tab root and hidden on each nested route once that route renders.
 * onLoading receives loading updates, both from this screen and from the runs list.
 */
@Composable
fun AccountTabScreen(
    consumableTab: Deeplink.AccountTab?,
    onDeeplinkConsumed: () -> Unit,
    onLoading: (LoadingState) -> Unit,
    onSnack: (String) -> Unit,
    onNavigateToRunTab: () -> Unit,
    onNavigateToLocationsTab: () -> Unit,
    onNavigateToTeamTab: (String) -> Unit,
    onNavigateToAccountTab: (Deeplink.AccountTab?) -> Unit,
    onShouldChangeBottomBarVisibility: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val navController = rememberNavController()

    // Obtained outside the NavHost, so every destination below shares this one view model and its
    // state.
    val viewModel = hiltViewModel<AccountViewModel>()

    val accountTabUiState = viewModel.uiState
    val snackbarHostState = remember { SnackbarHostState() }
    // A non-blank message opens the failure ConfirmationDialog at the end of this function, and
    // dismissing it blanks the message again.
    val snackMessage = remember { mutableStateOf("") }
    // Saveable so the flag survives the activity being recreated while the user is away in the
    // registration custom tab.
    var shouldCheckRegistrationStatus by rememberSaveable { mutableStateOf(false) }
    var shouldShowConsentDialog by remember { mutableStateOf(false) }
    var shouldShowEmailUpdatedDialog by remember { mutableStateOf(false) }
    val loadingState by remember { mutableStateOf(LoadingState.None) }
    var showCameraPermissionDialog by remember { mutableStateOf(false) }
    // Index into data.tabs, saved across recreation. An index with no tab renders an empty body,
    // because getOrNull yields null.
    var tabIndex by rememberSaveable { mutableIntStateOf(0) }
    // The registration whose big ticket (bib, date, place) is open in the sheet.
    var selectedTicket by remember { mutableStateOf<Pair<ParticipantData, RunEventData>?>(null) }
    // The registration whose bib is being shared.
    var sharedBib by remember { mutableStateOf<ParticipantData?>(null) }

    // Whatever the result, the consent dialog is closed. A denied camera permission opens the
    // camera permission dialog.
    val cameraKitLauncher = rememberLauncherForActivityResult(CameraKitContract()) { resultCode ->
        showCameraPermissionDialog = resultCode == CAMERA_KIT_PERMISSION_DENIED
        shouldShowConsentDialog = false
    }
    // Both claim flags are saveable, so a pending popup survives recreation.
    var showAdidasClaimConfirmationPopup by rememberSaveable { mutableStateOf(false) }
    var userOpenedClaimYourTShirt by rememberSaveable { mutableStateOf(false) }

    // While the claim page is marked open, back is intercepted: it closes the page state and
    // raises the confirmation popup instead of navigating.
    if (userOpenedClaimYourTShirt) {
        BackHandlerCompat(true) {
            userOpenedClaimYourTShirt = false
            showAdidasClaimConfirmationPopup = true
        }
    }

    val isAccountTabUiStateLoading = accountTabUiState.isLoading
    // Re-runs only when the ui state's loading flag flips, passing loadingState up to the host.
    LaunchedEffect(isAccountTabUiStateLoading) { onLoading(loadingState) }

    // Launched in the composition scope rather than in the calling effect. showSnackbar suspends
    // until the snackbar goes away, and this way a change of effect key does not cancel it.
    fun showAccountSnack(message: String) {
        scope.launch {
            snackbarHostState.showSnackbar(message)
        }
    }

    // Keyed on the error value, so recomposition does not repeat the snack. For example, the error
    // moving from null to ChangePasswordError(r) shows string r once. Setting an equal
    // ChangePasswordError(r) again leaves the key unchanged, and no second snack appears. Other
    // error types are ignored here.
    LaunchedEffect(accountTabUiState.error) {
        val error = accountTabUiState.error
        if (error is ChangePasswordError) {
            showAccountSnack(context.getString(error.errorRes))
        }
    }
    LaunchedEffect(key1 = Unit) {
    }

    // Until data arrives the screen emits no NavHost, sheets or dialogs. The effects above are
    // already registered and keep running.
    val data = accountTabUiState.data ?: return
    // Collected once here, so the profile tickets, the runs tab and RunHistoryRoute share the same
    // paging items, and a refresh from any of them reloads all.
    val runEvents = viewModel.runEvents.collectAsLazyPagingItems()
    val runSessions = viewModel.runSessions.collectAsLazyPagingItems()

    // Called just before the registration page opens, so the resume observer below sees the flag
    // when the user returns.
    val launchRegistration by rememberUpdatedState {
        shouldCheckRegistrationStatus = true
    }

    // Refreshes the account once the user comes back from the registration flow
    OnResumeLifecycleEventObserver(enabled = true) {
        // Resuming clears the flag before refreshing, so one return triggers a single refresh.
        if (shouldCheckRegistrationStatus) {
            shouldCheckRegistrationStatus = false
            runEvents.refresh()
        }
    }

    // Null tabs are ignored. A non-null tab opens what it links to and is reported consumed once per distinct value.
    LaunchedEffect(consumableTab) {
        // Each branch only triggers work or navigation. The results, such as the connection or the
        // confirmed email, come back through data.
        consumableTab?.let { tab ->
            when (val partnerLink = tab.partnerLink) {
                is Deeplink.AccountTab.RuntasticConnection -> {
                    // The code and state from the partner's callback link are handed over first,
                    // then the partner screen opens to show the connection.
                    viewModel.connectWithRuntastic(partnerLink.code, partnerLink.state)
                    navController.navigate("PartnerRoute")
                }
                Deeplink.AccountTab.RuntasticScreen -> navController.navigate("PartnerRoute")
                // With no partner link, tab.screen decides; unmatched screens do nothing. Example:
                // with tabs [Profile, Runs, Settings, Donations], "SettingRoute" sets tabIndex to
                // 2. If SettingsTab were absent, indexOf would give -1 and the body would stay
                // empty.
                null -> when (tab.screen) {
                    "EmailConfirmRoute" -> tab.message?.let(viewModel::confirmEmail)
                    "SettingRoute" -> tabIndex = data.tabs.indexOf(AccountTab.SettingsTab)
                }
            }
            // Reached for every non-null tab, even when no branch matched, so the host can drop
            // it.
            onDeeplinkConsumed()
        }
    }
    // One-shot results of the runs' jobs: the run detail opens, an exported GPX file is shared, a deleted run closes.
    LaunchedEffect(data.accountAction) {
        // Runs whenever the action changes, including the first composition after data loads.
        when (val action = data.accountAction) {
            // The detail route reads data.selectedRunSessionData and stays blank while it is null.
            AccountAction.ShowRunSessionDetail -> navController.navigate("RunSessionDetailRoute")
            is AccountAction.TrainingRunSessionGpx -> context.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("application/gpx+xml").putExtra(Intent.EXTRA_STREAM, action.gpxUri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                    null,
                )
            )
            // Pops everything above AccountRoute but keeps it. A run deleted from a detail opened
            // through RunHistoryRoute therefore returns to the tab root, not to the history list.
            AccountAction.TrainingRunDeleted -> navController.popBackStack("AccountRoute", false)
            // The downloaded bib photo goes to the chosen target; Facebook only with the user's consent.
            is AccountAction.ShareBibNumber -> {
                // The exported file becomes a URI built with the app's id before it is handed to
                // another app.
                val uri = action.file.getFileProviderUri(context, data.applicationId)
                when (action.shareAction) {
                    // Without consent, only the consent dialog opens; nothing is shared.
                    ShareBibAction.ShareOnFacebook ->
                        if (data.facebookConsent) context.attemptSharingToFacebook(uri) else shouldShowConsentDialog = true
                    ShareBibAction.ShareOnInstagram -> context.shareToInstagramStory(uri)
                    else -> context.shareContent(mimeType = "image/png", uri = uri, text = action.caption)
                }
            }
            // A ticket's "read more": the event's detail, loaded into selectedRunEventData.
            AccountAction.RunEventTicketDataReady -> navController.navigate("RunEventDetailRoute")
            // The partner's sign-in page; its callback link comes back to the app.
            is AccountAction.RuntasticUrlReady -> context.openCustomTab(action.url)
            // The settings show the confirmed address: the user info has been reloaded.
            AccountAction.EmailConfirmed -> Unit
            else -> return@LaunchedEffect
        }
        // Cleared only after a handled action, so it is not replayed on later recompositions.
        // Actions in the else branch stay set, which leaves them for SettingAccountDetail: that
        // screen receives data.accountAction and clears it through onActionTaken.
        viewModel.clearAction()
    }
    // Reloads the tickets on every change of the individual run event, and once on first
    // composition.
    LaunchedEffect(data.individualRunEvent) {
        runEvents.refresh()
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Route names are plain strings. SettingDetailRoute carries one numeric path argument.
        NavHost(navController = navController, startDestination = "AccountRoute") {
            composable("AccountRoute") {
                // Runs each time the root destination enters composition, restoring the bar that
                // the nested routes hide.
                LaunchedEffect(key1 = Unit) {
                    onShouldChangeBottomBarVisibility(true)
                }
                Column(modifier = Modifier.fillMaxSize()) {
                    CustomScrollableTabRow(
                        titles = data.tabs.map { stringResource(it.titleRes()) },
                        selectedIndex = tabIndex,
                        onSelectedTabChanged = { tabIndex = it },
                    )
                    // Unlike the deeplink branch, a tab missing from data.tabs falls through to
                    // null here and shows nothing.
                    when (data.tabs.getOrNull(tabIndex)) {
                        AccountTab.ProfileTab -> Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            // The user's registrations of the race year as tickets; a ticket opens its big ticket.
                            for (index in 0 until runEvents.itemCount) {
                                // Each item is a participant and event pair; only the event feeds
                                // the small ticket, while the whole pair opens the big ticket
                                // sheet.
                                runEvents[index]?.let { ticket ->
                                    RegistrationSmallTicketContent(
                                        globalConfig = data.config.globalConfig,
                                        blockedCountryFlags = data.config.blockedCountryFlags,
                                        runEventData = ticket.second,
                                        onTicketClicked = { selectedTicket = ticket },
                                    )
                                }
                            }
                            // The German-region flag compares only the device's default locale
                            // country with Germany's.
                            RunHistoryCard(
                                runHistoryData = data.runHistory,
                                isMetric = data.settingConfig.distanceUnitIsKm,
                                isGermanRegion = Locale.getDefault().country == Locale.GERMANY.country,
                                onViewAllClicked = { navController.navigate("RunHistoryRoute") },
                                onRunSessionClicked = viewModel::getRunSessionData,
                                onStartRunSessionClicked = onNavigateToRunTab,
                                showLiveFeature = false,
                            )
                        }

                        // Leaving the settings screen through its dismiss callback returns to the
                        // first tab rather than popping navigation.
                        AccountTab.SettingsTab -> SettingScreen(
                            config = data.config.globalConfig,
                            versionName = data.versionName,
                            settingConfig = data.settingConfig,
                            isLoggedIn = data.config.userState.isLoggedIn,
                            raceTimeData = data.raceTimeData,
                            currentZonedDateTime = data.currentZonedDateTime,
                            logout = viewModel::logout,
                            deleteUser = viewModel::deleteUser,
                            trackAnalyticsEvent = viewModel::trackEvent,
                            setBooleanSettingValue = viewModel::setBooleanSetting,
                            setLiveActivityRefreshTimePeriod = { viewModel.setLiveActivityRefreshPeriod(it.toLong()) },
                            setRetrofittingType = { name -> name?.let { viewModel.setRetrofitting(RetrofittingType.valueOf(it)) } },
                            setLsfThreshold = { threshold -> threshold?.let { viewModel.setLsfThresholdValue(it.toString()) } },
                            copyToDevice = { uri -> uri?.let { context.contentResolver.openOutputStream(it) }?.use(viewModel::copyToDevice) },
                            setOverriddenRaceTimeData = { raceTime -> raceTime?.let(viewModel::setOverriddenRaceTime) },
                            injectOldToken = viewModel::injectOldToken,
                            ruinToken = viewModel::ruinToken,
                            settingGroups = listOf(
                                SettingGroup.ProfileGroup,
                                SettingGroup.AccountGroup,
                                SettingGroup.AppSettingsGroup,
                                SettingGroup.LegalGroup(data.settingConfig.dataPrivacyEnabled),
                            ),
                            onSettingSelected = AccountTabOpenSettingDetail(navController),
                            onDeleteRegistration = viewModel::deleteRegistration,
                            onResetOnboardingFlow = viewModel::resetOnboardingFlow,
                            onCheckUserVerifiedEmail = viewModel::refresh,
                            dismissCallback = { tabIndex = 0 },
                        )

                        // The same list as RunHistoryRoute, but dismissing it resets the tab
                        // instead of popping the back stack.
                        AccountTab.RunsTab -> RunHistoryScreen(
                            runSessions = runSessions,
                            enableDetailedStats = data.settingConfig.distanceUnitIsKm,
                            onUpdateRunList = { runSessions.refresh() },
                            onRunSessionClicked = viewModel::getRunSessionData,
                            onLoading = onLoading,
                            dismissCallback = { tabIndex = 0 },
                        )

                        is AccountTab.DonationsTab -> {
                            // collectAsState without an initial value reads a StateFlow of paging
                            // flows. Each new flow is collected afresh into LazyPagingItems.
                            val donationPages by viewModel.donations.collectAsState()
                            val donations = donationPages.collectAsLazyPagingItems()
                            // Both refresh and a completed donation reload the list. The donate
                            // URL falls back to empty when no user info is loaded.
                            DonationListScreen(
                                onBack = { tabIndex = 0 },
                                onRefresh = donations::refresh,
                                donations = donations,
                                currencyType = data.settingConfig.preferredCurrency,
                                distanceUnit = DistanceUnit.fromKilometerFlag(data.settingConfig.distanceUnitIsKm),
                                onDonateClick = { data.settingConfig.userInfo?.donateUrl.orEmpty() },
                                onDonate = donations::refresh,
                            )
                        }

                        null -> Unit
                    }
                }
            }
            // Reached from the profile's "view all"; dismissing it pops back to the tab root.
            composable("RunHistoryRoute") {
                LaunchedEffect(key1 = Unit) {
                    onShouldChangeBottomBarVisibility(false)
                }
                RunHistoryScreen(
                    runSessions = runSessions,
                    enableDetailedStats = data.settingConfig.distanceUnitIsKm,
                    onUpdateRunList = { runSessions.refresh() },
                    onRunSessionClicked = viewModel::getRunSessionData,
                    onLoading = onLoading,
                    dismissCallback = { navController.popBackStack() },
                )
            }
            composable("RunSessionDetailRoute") {
                // Without a selected session the route renders nothing and does not hide the
                // bottom bar.
                val selected = data.selectedRunSessionData ?: return@composable
                LaunchedEffect(key1 = Unit) {
                    onShouldChangeBottomBarVisibility(false)
                }
                // Sharing and exporting both request a GPX URI from the view model. The share uses
                // the run's own display name, while export uses the name passed in. The URI then
                // comes back as TrainingRunSessionGpx and opens a chooser. Capture the moment
                // starts the camera launcher with the session's config.
                RunSessionDetailScreen(
                    runSessionData = selected,
                    isEnabled = true,
                    ranking = null,
                    totalParticipants = 0,
                    currentZonedDateTime = data.currentZonedDateTime,
                    onSaveRunClicked = { session, name -> viewModel.saveTrainingRunSession(session.runSession.id, name) },
                    onShareRunClicked = { viewModel.getTrainingRunSessionGpxUri(selected.runSession.id, selected.getRunSessionDetailScreenRunName(context)) },
                    onExportRunDataClicked = { session, name -> viewModel.getTrainingRunSessionGpxUri(session.runSession.id, name) },
                    onDeleteRunClicked = { session -> viewModel.deleteTrainingRunSession(session.runSession.id) },
                    showCaptureTheMoment = true,
                    onCaptureTheMomentClicked = { cameraKitLauncher.launch(selected.cameraKitConfig) },
                    dismissCallback = { navController.popBackStack() },
                )
            }
            composable("RunEventDetailRoute") {
                // Filled by the view model after a ticket's "read more"; while it is null the
                // route is blank.
                val runEvent = data.selectedRunEventData ?: return@composable
                LaunchedEffect(key1 = Unit) {
                    onShouldChangeBottomBarVisibility(false)
                }
                // As the locations tab hands it on: whether registration is open, the registered event and the participant.
                RunEventDetailScreen(
                    config = data.config.globalConfig,
                    isSignedIn = data.raceTimeData.isRegistrationOpen,
                    blockedCountryFlags = data.config.blockedCountryFlags,
                    runEventData = runEvent,
                    eventId = runEvent.event.id,
                    eventName = data.config.userState.participantId,
                    onBackClicked = { navController.popBackStack() },
                    // Registration opens the event's registration page; the tickets reload on the way back.
                    onRegisterClicked = { event ->
                        event.event.registration.url?.let { url ->
                            launchRegistration()
                            // The flag is set before the custom tab opens, so the resume on return
                            // refreshes the tickets once.
                            context.openCustomTab(url)
                        }
                    },
                    onSwitchLocationClicked = { _, _ -> onNavigateToLocationsTab() },
                    onPartnerViewed = {},
                    onPartnerClicked = { url -> context.openCustomTab(url) },
                    onClose = null,
                    onViewAllParticipantsClicked = onNavigateToLocationsTab,
                    isLoading = accountTabUiState.isLoading,
                )
            }
            composable("PartnerRoute") {
                LaunchedEffect(key1 = Unit) {
                    onShouldChangeBottomBarVisibility(false)
                    // The terms are fetched each time the partner route enters composition, so
                    // returning to it reloads them.
                    viewModel.getRuntasticTerms()
                }
                PartnerScreen(
                    isAccountConnected = data.settingConfig.userInfo?.partners?.runtastic?.connected == true,
                    terms = data.runtasticTerms,
                    accountName = null,
                    onTermsInteracted = { accepted, termId -> termId?.let { viewModel.onRuntasticTermInteraction(it, accepted) } },
                    onAcceptTermsClicked = viewModel::acceptRuntasticTerms,
                    onConnectAccountClicked = viewModel::getRuntasticConnectionUrl,
                    onDisconnectAccountClicked = viewModel::disconnectFromRuntastic,
                    dismissCallback = { navController.popBackStack() },
                )
            }
            // checkNotNull throws when the argument is missing or not an integer.
            composable("SettingDetailRoute/{SettingAccessArgKey}") { backStackEntry ->
                // The last path segment carries the setting's string resource id.
                val type = checkNotNull(backStackEntry.arguments?.getString("SettingAccessArgKey")?.toIntOrNull())
                LaunchedEffect(key1 = Unit) {
                    onShouldChangeBottomBarVisibility(false)
                }
                // Receives the pending accountAction and clears it through clearAction, which
                // covers actions that the effect above leaves set.
                SettingAccountDetail(
                    type = type,
                    title = null,
                    userInfo = data.settingConfig.userInfo,
                    globalConfig = data.config.globalConfig,
                    preferredCurrency = data.settingConfig.preferredCurrency,
                    distanceUnitIsKm = data.settingConfig.distanceUnitIsKm,
                    nationalities = data.settingConfig.countryList,
                    accountAction = data.accountAction,
                    onActionTaken = viewModel::clearAction,
                    updateUser = { _, newInfo -> newInfo?.let(viewModel::updateUser) },
                    changePassword = viewModel::changePassword,
                    changeEmail = { request, info -> info?.let { viewModel.changeEmail(request, it) } },
                    setDistanceUnitIsKm = viewModel::setDistanceUnitIsKm,
                    setPreferredCurrency = viewModel::setPreferredCurrencyType,
                    allNotificationsTurnedOn = data.liveActivityEnabled,
                    setBooleanSettingValue = { value, type -> viewModel.setBooleanSetting(type, value) },
                    onPartnerClicked = { navController.navigate("PartnerRoute") },
                    onVerifyPassword = viewModel::verifyPassword,
                    dismissCallback = { navController.popBackStack() },
                )
            }
        }
        // Declared after the NavHost in the Box, so snackbars draw over every route, at the top
        // centre.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.TopCenter),
            snackbar = { Snackbar(snackbarData = it) },
        )
    }

    // A modal alternative to the snackbar; its confirm button does nothing, and only dismissal
    // clears the message.
    if (snackMessage.value.isNotBlank()) {
        ConfirmationDialog(
            title = stringResource(R.string.launch_failure_title),
            message = snackMessage.value,
            confirmText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = {},
            onDismiss = { snackMessage.value = "" }
        )
    }

    // Closed either by the dialog itself or when the camera launcher returns.
    if (shouldShowConsentDialog) {
        ConsentFeatureDisabledDialog(
            onComplete = { shouldShowConsentDialog = false },
        )
    }

    // Shows the unverified address from temporary user data, or an empty string when there is
    // none. Both buttons just close the dialog.
    if (shouldShowEmailUpdatedDialog) {
        EmailUpdatedDialog(
            newEmailAddress = data.config.userState.userInfo.temporaryData?.unverifiedEmail ?: "",
            dismissCallback = {
                shouldShowEmailUpdatedDialog = false
            },
            openEmailAppCallback = {
                shouldShowEmailUpdatedDialog = false
            }
        )
    }

    // Sharing the bib closes this sheet and opens the share sheet, so the two are not shown
    // together by this path. "Read more" asks the view model for the event, and its ready action
    // then navigates to RunEventDetailRoute.
    selectedTicket?.let { (participant, runEventData) ->
        BottomSheetDialog(dismissCallback = { selectedTicket = null }, includeDragHandle = true) { hideSheet ->
            BigTicketSheetContent(
                config = data.config.globalConfig,
                blockedCountryFlags = data.config.blockedCountryFlags,
                bibNumber = participant.startNumber,
                runEventData = runEventData,
                onShareBibNumberClicked = {
                    selectedTicket = null
                    sharedBib = participant
                },
                onPartnerViewed = {},
                onPartnerClicked = { partner -> partner?.url?.let { context.openCustomTab(it) } },
                onReadMoreClicked = { viewModel.getRunEventData(it.event.id) },
                onSwitchLocationClicked = onNavigateToLocationsTab,
                dismissCallback = hideSheet,
            )
        }
    }

    // The chosen target and image URL go to shareBibNumber with a caption containing the bib
    // number. The downloaded file comes back as ShareBibNumber and is routed in the action effect.
    sharedBib?.let { participant ->
        BottomSheetDialog(dismissCallback = { sharedBib = null }, includeDragHandle = true) { hideSheet ->
            ShareBibSheetContent(
                config = data.config.globalConfig,
                bibNumber = participant.startNumberImagePath,
                onShareBibNumber = { action, url ->
                    viewModel.shareBibNumber(url, context.getString(R.string.account_registration_registered__bib, participant.startNumber), action)
                    hideSheet()
                },
            )
        }
    }

    // Raised when the camera launcher reports the permission denied.
    if (showCameraPermissionDialog) {
        CameraPermissionDialog {
            showCameraPermissionDialog = false
        }
    }

    // Not cancelable: only onDismiss lowers the flag here, while confirm reports the claim to the
    // view model.
    if (showAdidasClaimConfirmationPopup) {
        ConfirmationDialog(
            title = stringResource(R.string.popup_adidas_tshirt_title).uppercase(Locale.getDefault()),
            confirmText = stringResource(R.string.yes_i_claimed_my_t_shirt),
            onConfirm = {
                viewModel.onTShirtClaimed()
            },
            dismissText = stringResource(R.string.no_claim_later),
            isCancelable = false,
            onDismiss = {
                showAdidasClaimConfirmationPopup = false
            },
        )
    }
}

/** The title of each account tab. */
private fun AccountTab.titleRes(): Int = when (this) {
    // As a when expression without else, this must cover every AccountTab subtype to compile, so a
    // new tab type needs a title here.
    AccountTab.ProfileTab -> R.string.account_about_you_empty_state__tab_item_1
    AccountTab.RunsTab -> R.string.account_about_you_empty_state__tab_item_2
    AccountTab.SettingsTab -> R.string.account_about_you_empty_state__tab_item_3
    is AccountTab.DonationsTab -> R.string.account_about_you_empty_state__tab_item_4
}
