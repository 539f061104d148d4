/*
 * Renders the screen shown after a run ends, driven by the uiState of a Hilt-provided
 * PostRunViewModel. It reports loading to the host and shows a blocking error dialog, then returns
 * early until content exists. Once content is present it marks the run as viewed, handles each
 * one-shot event in content.event, and picks a results layout by whether the run is a prep run.
 * Over that layout it stacks a run-ended overlay, a share screen and a snackbar host, then two
 * dialogs, each shown by a local remembered flag. Save, delete and error outcomes go back to the
 * caller through the callback parameters.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.model.analytics.AnalyticsEvent
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.attemptSharingToInstagramStories
import com.rendaro.wingsforlifeworldrun.view.ui.common.buildPhotoButlerUrl
import com.rendaro.wingsforlifeworldrun.view.ui.common.openLink
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareFile
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareRunImage
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentFeatureDisabledDialog
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.LegacyRaceDayResultsScreen
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.ResultsScreen
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.RunEndedScreen
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.ShareRunScreen

import kotlinx.coroutines.launch

@Composable
fun PostRunScreen(
    onLoading: (isVisible: Boolean) -> Unit,
    onDismissPostRunScreen: () -> Unit,
    onRunSessionSaved: () -> Unit,
    onRunSessionDeleted: () -> Unit,
    onRunSessionDeleteError: () -> Unit,
    onRunSessionTooShortError: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    val snackbarHostState = remember { SnackbarHostState() }
    val postRunViewModel: PostRunViewModel = hiltViewModel()

    val uiState = postRunViewModel.uiState
    // The initial value is read only on first composition, because remember has no key; later
    // changes to endRunReason do not reset it, and null content at that moment gives false.
    var showLiveRaceMustRestartAlert by remember { mutableStateOf(uiState.content?.endRunReason == EndRunReason.Terminated) }
    // Starts true, so RunEndedScreen covers the results layout until its continue action hides it.
    var showInitialScreen by remember { mutableStateOf(true) }
    var showConsentScreen by remember { mutableStateOf(false) }
    var showConsentNotAvailableAlert by remember { mutableStateOf(false) }

    // SideEffect runs after every successful recomposition, so the transparent status bar with
    // dark icons is reapplied each time.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = true
        )
    }

    // Keyed on isLoading, so onLoading fires once with the initial value and again on each change.
    LaunchedEffect(uiState.isLoading) {
        onLoading(uiState.isLoading)
    }

    // Shown whenever error is non-null, even without content; onDismiss does nothing, so only
    // confirming clears it through clearError. A null error message falls back to the generic
    // string.
    if (uiState.error != null) {
        ConfirmationDialog(
            title = stringResource(id = R.string.post_run_error_title),
            body = uiState.error.message ?: stringResource(id = R.string.post_run_error_message),
            confirmText = stringResource(id = R.string.post_run_error_confirm),
            onDismiss = {},
            onConfirm = postRunViewModel::clearError
        )
    }

    // Nothing below this line composes until content is non-null, and that includes the effects
    // and dialogs further down.
    val content = uiState.content ?: return

    // Keyed on Unit, so it runs once per entry into composition, after content first appears; prep
    // runs are never marked as viewed.
    LaunchedEffect(Unit) {
        if (!content.runInfo.isPrepRun) {
            postRunViewModel.updateHasBeenViewed()
        }
    }
    // Restarts whenever content.event changes. Every case except None ends in errorShown, while
    // None returns before reaching it.
    LaunchedEffect(content.event) {
        when (val event = content.event) {
            ErrorInfo.None -> return@LaunchedEffect
            ErrorInfo.NamingError -> {
                // showSnackbar suspends until the snackbar goes away, so it runs in the remembered
                // scope. That way errorShown is not held back, and a restart of this effect does
                // not cancel the snackbar.
                scope.launch {
                    snackbarHostState.showSnackbar(context.getString(R.string.run_toast_naming_error))
                }
            }
            ErrorInfo.SessionDeleted -> onRunSessionDeleted()
            ErrorInfo.SessionDeleteError -> onRunSessionDeleteError()
            is ErrorInfo.GpxExport -> {
                val uri = event.uri
                // Falls back to saveRunLocally only when shareFile returns null for the exported
                // GPX uri.
                if (context.shareFile(uri.lastPathSegment, "application/gpx+xml", uri) == null) {
                    postRunViewModel.saveRunLocally()
                }
            }
        }
        postRunViewModel.errorShown()
    }
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
    ) {
        // Prep runs get ResultsScreen, with name editing, save, share (which opens the share
        // screen), GPX export and delete; all other runs get the legacy race-day layout.
        if (content.runInfo.isPrepRun) {
            ResultsScreen(
                content,
                postRunViewModel::savePrepRunSessionName,
                {
                    // Tracks the click before saving, and reports onRunSessionSaved only after
                    // saveSessionToDatabaseFinally has been called.
                    postRunViewModel.trackEvent(AnalyticsEvent.SaveRunClicked)
                    postRunViewModel.saveSessionToDatabaseFinally()
                    onRunSessionSaved()
                },
                { showConsentScreen = true },
                postRunViewModel::getPrepRunSessionGpxUri,
                postRunViewModel::deletePrepRunSessionAndResetState
            )
        } else {
            LegacyRaceDayResultsScreen(
                content,
                {
                    postRunViewModel.saveSessionToDatabaseFinally()
                    onDismissPostRunScreen()
                },
                {
                    // The link opens only when config, photoButler and its url are all non-null; a
                    // null participantId is passed as an empty string.
                    content.runInfo.config?.photoButler?.url?.let { photoButlerUrl ->
                        val participantId = content.runInfo.participantId
                        context.openLink(
                            buildPhotoButlerUrl(photoButlerUrl, participantId ?: "", content.runInfo.eventId)
                        )
                    }
                }
            )
        }
        // Fades in only when the runner was caught by the car, otherwise it appears with no enter
        // animation; it always fades out.
        AnimatedVisibility(
            visible = showInitialScreen,
            enter = if (content.endRunReason == EndRunReason.CaughtByCar) fadeIn() else EnterTransition.None,
            exit = fadeOut()
        ) {
            RunEndedScreen(
                content.runInfo.isPrepRun,
                content.endRunReason,
                {
                    // A missing live result counts as 0. Only progress of 100 or more hides the
                    // overlay; any lower value saves the session and reports it as too short.
                    if ((content.liveRaceResult?.progress?.toInt() ?: 0) >= 100) {
                        showInitialScreen = false
                    } else {
                        postRunViewModel.saveSessionToDatabaseFinally()
                        onRunSessionTooShortError()
                    }
                }
            )
        }

        AnimatedVisibility(
            visible = showConsentScreen,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The image is shared only when consent is confirmed, otherwise the consent-disabled
            // alert opens; the Instagram and plain-file options do not check consent.
            ShareRunScreen(
                content.runInfo.config,
                content.trailCoordinates,
                content.runInfo.showDistance,
                content.liveRaceResult?.progress?.toInt(),
                content.liveRaceResult?.rawTime,
                content.endRunReason == EndRunReason.CaughtByCar,
                content.runInfo.runName,
                { showConsentScreen = false },
                { uri ->
                    if (content.consentConfirmed) {
                        context.shareRunImage(uri)
                    } else {
                        showConsentNotAvailableAlert = true
                    }
                },
                context::attemptSharingToInstagramStories,
                { uri ->
                    context.shareFile(mimeType = "image/png", uri = uri)
                }
            )
        }

        // Declared last inside the Box, so the snackbar draws above the results and both overlays,
        // pinned to the bottom centre.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.padding(top = 8.dp).align(Alignment.BottomCenter),
            snackbar = { snackbarData -> Snackbar(snackbarData = snackbarData) }
        )
    }

    // Placed after the Box so it draws above everything; onDismiss does nothing, so only
    // confirming closes it.
    if (showLiveRaceMustRestartAlert) {
        ConfirmationDialog(
            title = stringResource(id = R.string.run_terminated_title),
            body = stringResource(id = R.string.run_terminated_message),
            confirmText = stringResource(id = R.string.run_terminated_confirm),
            onDismiss = {},
            onConfirm = {
                showLiveRaceMustRestartAlert = false
            }
        )
    }

    // Confirming refreshes the config through updateConfigData before hiding the alert.
    if (showConsentNotAvailableAlert) {
        ConsentFeatureDisabledDialog(
            {
                postRunViewModel.updateConfigData()
                showConsentNotAvailableAlert = false
            }
        )
    }
}
