package com.rendaro.wingsforlifeworldrun.view.ui.postrun

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.CameraKitContract
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.CameraKitIntents
import com.rendaro.wingsforlifeworldrun.view.ui.common.CameraPermissionDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentFeatureDisabledDialog
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.ResultsScreen

import kotlinx.coroutines.launch

@Composable
fun PostRunScreen(
    onLoading: (Boolean) -> Unit,
    onRaceResultClosed: () -> Unit,
    onRunSessionSaved: () -> Unit,
    onRunSessionDeleted: (Boolean) -> Unit,
    onRunSessionDeleteError: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val viewModel: PostRunViewModel = hiltViewModel()
    val state = viewModel.state

    // Computed once, on first composition only; if the session data arrives later, this stays
    // false until the screen is recreated.
    val isTerminated = remember {
        mutableStateOf(state.data?.endRunReason == EndRunReason.Terminated)
    }

    // Starts true, so the dialog shows as soon as session data exists; only its dismiss callback
    // hides it.
    val showMockedGpsDialog = remember {
        mutableStateOf(true)
    }

    val showConsentDialog = remember {
        mutableStateOf(false)
    }

    val showConsentFeatureDisabledDialog = remember {
        mutableStateOf(false)
    }

    val showCameraPermissionDialog = remember {
        mutableStateOf(false)
    }

    val cameraKitLauncher = rememberLauncherForActivityResult(
        contract = CameraKitContract()
    ) { cameraKitResult ->
        // The Camera Kit result decides which follow-up dialog is shown
        when (cameraKitResult.resultCode) {
            CameraKitIntents.RESULT_SUCCESS -> {
                showConsentFeatureDisabledDialog.value = false
                showCameraPermissionDialog.value = false
            }

            CameraKitIntents.RESULT_CANCEL -> {
                showConsentFeatureDisabledDialog.value = false
                showCameraPermissionDialog.value = false
            }

            CameraKitIntents.RESULT_FAILURE -> {
            }

            // These two dialogs never open together: each branch that opens one clears the other.
            // RESULT_FAILURE leaves both flags unchanged.
            CameraKitIntents.RESULT_DISABLED -> {
                showConsentFeatureDisabledDialog.value = true
                showCameraPermissionDialog.value = false
            }

            CameraKitIntents.RESULT_AUTHORIZATION -> {
                showConsentFeatureDisabledDialog.value = false
                showCameraPermissionDialog.value = true
            }
        }
    }

    // Runs on first composition and again on every change of isLoading, so the host always sees
    // the current value.
    LaunchedEffect(
        key1 = state.isLoading,
        block = {
            onLoading(state.isLoading)
        }
    )

    // Shown whether or not session data exists; it stays until dismissError clears state.error.
    if (state.error != null) {
        ConfirmationDialog(
            title = stringResource(R.string.launch_failure_title),
            message = state.error?.message
                ?: stringResource(R.string.generic_error_snack_message),
            negativeText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onNegativeClick = {
                viewModel.dismissError()
            },
            onPositiveClick = {}
        )
    }

    // Everything below needs session data; while data is null, only the loading callback and the
    // error dialog can appear.
    state.data?.let { runSession ->
        LaunchedEffect(
            key1 = Unit,
            block = {
                viewModel.getBannerDetails()
            }
        )

        // Keyed on runName, so observation restarts when a different session is shown. The
        // deletion callback reads state.data when the event fires, not the captured runSession.
        LaunchedEffect(
            key1 = runSession.runName,
            block = {
                viewModel.observeDeleteRunSessionEvents(
                    onSessionDeleted = {
                        onRunSessionDeleted(state.data?.endRunReason == EndRunReason.Terminated)
                    },
                    onDeleteError = {
                        onRunSessionDeleteError()
                        scope.launch {
                            // The callback is not composable, so the suspending snackbar call runs
                            // in the remembered scope, which is cancelled when this screen leaves
                            // composition.
                            snackbarHostState.showSnackbar(
                                message = context.getString(R.string.generic_error_snack_message)
                            )
                        }
                    }
                )
            }
        )
        Box(modifier = Modifier.fillMaxSize()) {
            ResultsScreen(
                runSession = runSession,
                onCloseCameraKitPromoDialog = viewModel::closeCameraKitPromoDialog,
                onRunSessionSaved = {
                    viewModel.saveRunSession(onRunSessionSaved)
                },
                onRecordDelete = {
                    showConsentDialog.value = true
                },
                onCameraKitPromoDialogShown = viewModel::cameraKitPromoDialogShown,
                checkTransactionState = viewModel::checkForSessionEndTransactionsInProgress,
                onShare = {
                    cameraKitLauncher.launch(state.data)
                },
                onBack = {
                    viewModel.onRaceResultClosed()
                    onRaceResultClosed()
                },
                onDeleteRunSession = {
                    state.data?.let { viewModel.deleteRunSession(it) }
                }
            )

            // Slides in only for CaughtByCar; for any other end reason it appears without
            // animation. The exit always slides.
            AnimatedVisibility(
                visible = showMockedGpsDialog.value,
                enter = if (runSession.endRunReason == EndRunReason.CaughtByCar) {
                    slideInVertically()
                } else {
                    EnterTransition.None
                },
                exit = slideOutVertically()
            ) {
                PgsDetectedDialog(
                    runName = state.data?.runName,
                    wasDisqualified = viewModel.hasEverBeenDisqualified
                ) {
                    showMockedGpsDialog.value = false
                }
            }

            // Confirming only closes the consent screen. Denying also opens the feature-disabled
            // dialog.
            AnimatedVisibility(
                visible = showConsentDialog.value,
                enter = slideInVertically(),
                exit = slideOutVertically()
            ) {
                RedBullConsentScreen(
                    title = stringResource(R.string.red_bull_dialog_title),
                    message = stringResource(R.string.red_bull_dialog_message),
                    positiveButtonText = stringResource(R.string.red_bull_dialog_switch_on),
                    negativeButtonText = stringResource(R.string.red_bull_continue_not_at_this_time),
                    onConfirmConsent = {
                        showConsentDialog.value = false
                    },
                    onDenyConsent = {
                        showConsentDialog.value = false
                        showConsentFeatureDisabledDialog.value = true
                    })
            }
            // Declared last in the Box so snackbars draw above the results and the animated
            // dialogs.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.TopCenter)
            ) { snackbarData ->
                Snackbar(snackbarData = snackbarData)
            }
        }

        if (isTerminated.value) {
            // Keyed on Unit, so the toast fires once each time this block enters composition.
            // Dismissing the dialog sets isTerminated to false, which removes the block, so
            // neither the toast nor the dialog comes back.
            LaunchedEffect(
                key1 = Unit,
                block = {
                    Toast.makeText(context, R.string.mocked_device_description, Toast.LENGTH_LONG).show()
                }
            )
            ConfirmationDialog(
                title = stringResource(R.string.mocked_gps_title),
                message = stringResource(R.string.mocked_device_description),
                negativeText = stringResource(R.string.mocked_pgs_button),
                onPositiveClick = {},
                onNegativeClick = {
                    isTerminated.value = false
                }
            )
        }
        if (showConsentFeatureDisabledDialog.value) {
            // The flag is cleared before the result is reported, so the dialog closes even if the
            // view model call does nothing further.
            ConsentFeatureDisabledDialog(
                onClose = {
                    showConsentFeatureDisabledDialog.value = false
                    viewModel.consentFeatureDisabledDialogResult(Unit)
                }
            )
        }
        if (showCameraPermissionDialog.value) {
            CameraPermissionDialog(
                onPositiveClick = {
                    showCameraPermissionDialog.value = false
                }
            )
        }
    }
}
