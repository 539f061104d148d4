/*
 * Renders the run tab from RunViewModel state and picks one of three branches. If the run has
 * started, permissions are granted and the race is not completed, it hands navigation out.
 * Otherwise a finished race gets a thank-you screen with a rate-app prompt, and any other case
 * gets the pre-race content with a flagship bottom sheet and a chain of dialogs. Local flags for
 * permission requests, GPS checks, registration, rooted device and the info dialog decide which
 * dialog or tracker is composed. Permission results flow back into permissionsGranted, which is
 * reported to the caller and gates both the start navigation and GPS tracking.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.CatcherCarDeployed
import com.rendaro.wingsforlifeworldrun.domain.model.WarmUpPeriod
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BottomSheetDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfinedConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.GpsAccessTracker
import com.rendaro.wingsforlifeworldrun.view.ui.common.OnResumeEffect
import com.rendaro.wingsforlifeworldrun.view.ui.common.PermissionTracker
import com.rendaro.wingsforlifeworldrun.view.ui.run.modules.RateAppDialog
import com.rendaro.wingsforlifeworldrun.view.ui.run.modules.ThankYouScreen
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Entry point of the tab; all navigation and chrome changes leave through the callback parameters,
 * while run data and actions go through the Hilt-provided RunViewModel.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RunTabScreen(
    tab: Deeplink.RunTab?,
    onDeeplinkConsumed: () -> Unit,
    onShouldStartPrepRun: () -> Unit,
    onShouldStartRace: () -> Unit,
    onRaceStartedNavigateOut: (RunStartMode) -> Unit,
    onNavigateToLocationsTab: (Boolean) -> Unit,
    onNavigateToHomeChecklist: () -> Unit,
    onLoading: (Boolean) -> Unit,
    onSnack: (String) -> Unit,
    onPermissionsGrantedChanged: (Boolean) -> Unit,
    onShouldOpenAudioSettings: () -> Unit,
    onShouldChangeBottomBarVisibility: (Boolean) -> Unit,
    onAudioButtonBottomPaddingChanged: (Int) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Held with plain remember, so this flag resets on a configuration change, unlike the
    // rememberSaveable flags below.
    var rootedDevice by remember { mutableStateOf(false) }
    var registrationRequired by remember { mutableStateOf(false) }
    // Saveable so the registration recheck still happens on resume even if the activity was
    // recreated while the browser was open.
    var shouldCheckRegistrationStatus by rememberSaveable { mutableStateOf(false) }
    // Starts false, so the start-navigation branch cannot be taken until PermissionTracker reports
    // a grant.
    var permissionsGranted by rememberSaveable { mutableStateOf(false) }
    // Starts true so the first composed PermissionTracker asks at once; it is cleared after each
    // result and set again by onPermissionsRequested.
    var requestPermissions by remember { mutableStateOf(true) }
    var checkGpsAccess by remember { mutableStateOf(false) }
    val viewModel: RunViewModel = hiltViewModel()
    val state = viewModel.getState()

    LaunchedEffect(state.isLoading) {
        onLoading(state.isLoading)
    }
    // Keyed on the error value, so each new non-null error is passed to onSnack once and then
    // acknowledged through onErrorShown.
    LaunchedEffect(state.error) {
        state.error?.let {
            onSnack(it)
            viewModel.onErrorShown()
        }
    }

    LaunchedEffect(permissionsGranted) {
        onPermissionsGrantedChanged(permissionsGranted)
    }
    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onShouldChangeBottomBarVisibility(true)
    }

    // Nothing is shown until the run state is available.
    val result: StateWithPermissions? = state.data
    // The effects above are composed even while data is null; everything below waits until the
    // first data arrives.
    if (result == null) return
    // rememberUpdatedState keeps the newest lambda, and it rereads state.data instead of the
    // captured result. The flag is set before the browser opens so the next resume triggers a
    // recheck; if any part of the URL chain is null, nothing happens.
    val launchRegistration by rememberUpdatedState {
        state.data?.race?.config?.registrationUrl?.url?.let { url ->
            shouldCheckRegistrationStatus = true
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
    if (shouldCheckRegistrationStatus) {
        // The flag is cleared first, which removes this effect on the next recomposition, so each
        // registration launch produces only one status check.
        OnResumeEffect(true) {
            shouldCheckRegistrationStatus = false
            viewModel.checkRegistrationStatus()
        }
    }
    // Rechecks the current state.data, so a key change back to false does nothing;
    // onNavigatedToLocations acknowledges the navigation.
    LaunchedEffect(result.navigateToLocations) {
        if (state.data?.navigateToLocations == true) {
            onNavigateToLocationsTab(true)
            viewModel.onNavigatedToLocations()
        }
    }
    LaunchedEffect(result.isRaceFinished) {
        if (state.data?.isRaceFinished == true) {
            NotificationManagerCompat.from(context).cancelAll()
        }
    }
    // Initialised from the first composition after data arrives only; later changes to
    // isInfoDialogRequired do not reopen it, because remember has no key.
    var showInfoDialog by remember { mutableStateOf(result.isInfoDialogRequired) }

    // For example, if the run has started but permissions are still false, the pre-race branch
    // below is shown. Once PermissionTracker grants, the recomposition lands here and navigates
    // out.
    if (result.runStartMode != RunStartMode.NotStarted && permissionsGranted && !result.race.isCompleted) {
        LaunchedEffect(Unit) {
            // Reads state.data rather than result so the latest runStartMode is passed.
            state.data?.let { onRaceStartedNavigateOut(it.runStartMode) }
        }
    } else if (result.isRaceFinished) {
        ThankYouScreen(
            raceHistoryItemInfo = result.race.raceHistoryItemInfo,
            onFindOutMoreClicked = {
                state.data?.race?.config?.findOutMoreUrl?.url?.let { url ->
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        )

        // The config may be null, in which case RateAppDialog receives a null URL.
        val result1: GlobalConfig? = result.race.config
        RateAppDialog(
            rateAppRaceData = result1?.rateAppUrl?.url,
            onConfirmed = { viewModel.onRateAppConfirmed() },
            showRateApp = result.race.showRateApp
        )
    } else {
        // Runs once each time this branch enters composition, passing the current start mode.
        LaunchedEffect(Unit) {
            viewModel.onRunTabShown(state.data?.runStartMode)
        }
        val snackbarHostState = remember { SnackbarHostState() }

        // A deeplinked tab opens audio settings only when permissions are granted; otherwise it
        // shows a snackbar. showSnackbar suspends until the snackbar is dismissed, so it runs in
        // its own coroutine and onDeeplinkConsumed is called right away in both cases.
        LaunchedEffect(tab) {
            if (tab != null) {
                if (permissionsGranted) {
                    onShouldOpenAudioSettings()
                } else {
                    scope.launch { snackbarHostState.showSnackbar(viewModel.permissionsMissingMessage) }
                }
                onDeeplinkConsumed()
            }
        }
        // confirmValueChange rejects any move to HalfExpanded, so the sheet can only settle Hidden
        // or Expanded.
        val bottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
            skipHalfExpanded = false
        )

        // Sheet gestures are disabled, so the sheet is not swiped open or closed by the user.
        // onPermissionsRequested sets both flags so the tracker asks again and GPS is checked
        // after a grant.
        ModalBottomSheetLayout(
            sheetContent = {
                FlagshipRunBottomSheet(onClick = { viewModel.onEventDetailsClicked() })
            },
            sheetState = bottomSheetState,
            sheetGesturesEnabled = false,
            sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            content = {
                RunTabContent(
                    state = state,
                    snackbarHostState = snackbarHostState,
                    viewModel = viewModel,
                    context = context,
                    permissionsGranted = permissionsGranted,
                    onInfoClicked = { showInfoDialog = true },
                    onRootedDeviceDetected = { rootedDevice = true },
                    onPermissionsRequested = {
                        requestPermissions = true
                        checkGpsAccess = true
                    },
                    onNavigateToHomeChecklist = onNavigateToHomeChecklist,
                    onAudioButtonBottomPaddingChanged = onAudioButtonBottomPaddingChanged,
                    onShouldStartPrepRun = onShouldStartPrepRun,
                    onShouldStartRace = onShouldStartRace,
                )
            }
        )

        // Only one of these is composed at a time: the info dialog first, then the registration
        // prompt, then permission and GPS tracking.
        if (showInfoDialog) {
            LaunchedEffect(Unit) {
                viewModel.onInfoDialogShown()
            }

            BottomSheetDialog(
                onDismiss = { showInfoDialog = false },
                dismissible = false,
                content = {}
            )
        } else if (registrationRequired) {
            // Not cancelable and with an empty onDismiss, this stays up until the effect below
            // sees isRegistered become true. Confirming only opens the registration page.
            ConfirmationDialog(
                title = stringResource(R.string.race_day_register_modal__register_to_take_part_in_the_wings_for_life_wor),
                message = stringResource(R.string.race_day_register_modal__description),
                confirmText = stringResource(R.string.race_day_register_modal__home_pre_race_not_reg_button_label),
                cancelable = false,
                onConfirm = {
                    if (state.data != null) launchRegistration()
                },
                onDismiss = {},
            )
        } else {
            // raceStarted is the negation of racePhase.isWithin(WarmUpPeriod, CatcherCarDeployed).
            // A result stores the grant, starts a GPS check only when granted, and stops further
            // requests.
            PermissionTracker(
                requestPermissions = requestPermissions,
                raceStarted = !result.racePhase.isWithin(
                    WarmUpPeriod,
                    CatcherCarDeployed
                ),
                permissionsRequired = result.race.requiredPermissions,
                onPermissionsClicked = { viewModel.onPermissionsClicked() },
                onPermissionsResult = { granted: Boolean ->
                    permissionsGranted = granted
                    checkGpsAccess = granted
                    requestPermissions = false
                },
                onPermissionsResolved = { viewModel.refreshPermissions() }
            )

            // Inside the WarmUpPeriod to CatcherCarDeployed window, GPS is tracked whenever
            // permissions are granted; outside it, only after a check was requested.
            if (permissionsGranted && (checkGpsAccess || result.racePhase.isWithin(
                    WarmUpPeriod,
                    CatcherCarDeployed
                ))
            ) {
                // gpsTurnedOn clears the pending check and starts location tracking bound to this
                // screen's lifecycle owner.
                GpsAccessTracker(
                    runActive = !result.racePhase.isWithin(
                        WarmUpPeriod,
                        CatcherCarDeployed
                    ),
                    gpsTurnedOn = {
                        checkGpsAccess = false
                        viewModel.startLocationTracking(lifecycleOwner)
                    }
                )
            }
        }

        // Recomputes registrationRequired whenever phase, registration or flagship status changes.
        // For flagship runners, show() suspends while the sheet animates open.
        LaunchedEffect(result.racePhase, result.race.isRegistered, result.race.isFlagshipRunner) {
            val race = state.data?.race ?: return@LaunchedEffect
            registrationRequired = !race.isRegistered
            if (race.isFlagshipRunner) bottomSheetState.show()
        }

        if (rootedDevice) {
            // The button label uses String.uppercase() with no locale, which applies Locale.ROOT,
            // unlike the default-locale calls in the sheet below.
            val title = stringResource(R.string.rooted_device_title)
            val description = stringResource(R.string.rooted_device_description)
            val button = stringResource(R.string.rooted_device_button)
                .uppercase()
            // onConfirm does nothing; the dialog goes away only through onDismiss, which clears
            // the flag.
            ConfinedConfirmationDialog(
                title = title,
                message = description,
                confirmText = button,
                onConfirm = {},
                onDismiss = { rootedDevice = false },
            )
        }
    }
}

/**
 * Content of the flagship bottom sheet: a title, a description, a full-width button that forwards
 * to onClick, and a bottom gap, stacked in a padded column.
 */
@Composable
private fun FlagshipRunBottomSheet(
    onClick: () -> Unit
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(24.dp)
) {
    val buttonTitle = stringResource(R.string.race_day_checklist_flagship_participant_title)
        .uppercase(Locale.getDefault())
    Text(
        text = buttonTitle,
        modifier = Modifier.padding(vertical = 8.dp),
        style = MaterialTheme.typography.h3
    )

    val buttonDescription = stringResource(R.string.drawer_race_day_flagship_participant_description)
    Text(
        text = buttonDescription,
        modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
        style = MaterialTheme.typography.body1
    )

    val buttonText = stringResource(R.string.event_details_button).uppercase(Locale.getDefault())

    ActionButton(
        modifier = Modifier.fillMaxWidth(),
        text = buttonText,
        onClick = { onClick() }
    )

    // Adds space below the button inside the padded column.
    Spacer(
        modifier = Modifier.height(
            8.dp
        )
    )

}
