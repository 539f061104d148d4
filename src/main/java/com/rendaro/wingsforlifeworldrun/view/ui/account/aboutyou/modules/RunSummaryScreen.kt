/*
 * Shows a finished run's summary, with a modal bottom sheet of export and delete options and a
 * confirmation dialog before deleting. RunSummaryScreen owns the local UI state: whether the
 * content is visible, the sheet state and the delete-dialog flag. It passes slot lambdas into
 * RunResultContent, and the last of these opens the sheet. A sheet option either calls export with
 * the run id and name or raises the dialog flag. The screen changes no run data itself: saving,
 * sharing, exporting, deleting and leaving are all handed to the caller's callbacks, keyed by
 * runId.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.aboutyou.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.location.GeoPoint
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.BottomSheetOption
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.RunResultContent

import java.time.ZonedDateTime
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws the sheet body as export, then delete, then a close button, separated by dividers. The
 * callers map the first option to export and the second to delete, so reordering the rows here
 * means changing those lambdas as well.
 */
@Composable
private fun BottomSheetOptionsContent(
    onFirstOptionClick: () -> Unit,
    onSecondOptionClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Each option runs its action and then closes the sheet
        Column {
            BottomSheetOption(
                imageVector = Icons.Outlined.FileDownload,
                text = R.string.export_run_data,
                onClick = {
                    onFirstOptionClick.invoke()
                    onDismiss.invoke()
                }
            )

            Divider(
                color = AppColors.inputFieldInactiveBorder
            )

            BottomSheetOption(
                imageVector = Icons.Outlined.DeleteOutline,
                text = StringResources.deleteRun,
                onClick = {
                    onSecondOptionClick.invoke()
                    onDismiss.invoke()
                }
            )
            Divider(
                color = AppColors.inputFieldInactiveBorder
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 24.dp,
                        top = 12.dp,
                        end = 24.dp,
                        bottom = 24.dp,
                    )
            ) {
                // The close button only calls onDismiss, so it hides the sheet without running
                // either option.
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    text = stringResource(id = StringResources.close),
                    textColor = AppColors.outlinedButtonText,
                    borderStroke = BorderStroke(width = 1.dp, color = AppColors.redAccent),
                    onClick = onDismiss
                )
            }
        }
}

/**
 * Uses ExperimentalMaterialApi because ModalBottomSheetLayout and its state are experimental in
 * Material. The nullable distance, duration and pace are passed to RunResultContent unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RunSummaryScreen(
    isDeleteAllowed: Boolean,
    isShareAllowed: Boolean,
    isExportAllowed: Boolean,
    startZonedDateTime: ZonedDateTime,
    distance: Int?,
    duration: Int?,
    pace: Long?,
    runId: String,
    runNameText: String,
    locations: List<GeoPoint>?,
    onSaveRunClicked: (String, String) -> Unit,
    onShareRunClicked: () -> Unit,
    onExportRunDataClicked: (String, String) -> Unit,
    onDeleteRunClicked: (String) -> Unit,
    dismissCallback: () -> Unit
) {

    val coroutineScope = rememberCoroutineScope()
    // remember has no key, so runName keeps the first runNameText for as long as this call stays
    // composed. Later values of runNameText, including text saved through onSaveRunClicked, do not
    // update it.
    val runName by remember { mutableStateOf(runNameText) }
    // The sheet starts hidden and is opened only by the last slot lambda given to
    // RunResultContent.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Set by the delete option and cleared by the dialog's cancel button.
    var isDialogShownState by remember { mutableStateOf(false) }
    var isContentShownState by remember { mutableStateOf(false) }

    // The key is Unit, so this runs once each time the screen enters composition. The flag starts
    // false and turns true 150 ms later, which makes AnimatedVisibility play the 700 ms fade-in
    // instead of showing the content at once.
    LaunchedEffect(Unit) {
        delay(150)
        isContentShownState = true
    }

    // The sheet layout and the run content fade together because both sit inside this block.
    AnimatedVisibility(
        visible = isContentShownState,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 700)
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 700)
        )
    ) {
        ModalBottomSheetLayout(
            sheetContent = {
                BottomSheetOptionsContent(
                    onFirstOptionClick = {
                        onExportRunDataClicked.invoke(runId, runName)
                    },
                    onSecondOptionClick = {
                        isDialogShownState = true
                    },
                    onDismiss = {
                        coroutineScope.launch {
                            // The sheet is hidden 150 ms after an option is clicked. This runs in
                            // a coroutine because hide() suspends.
                            delay(150)
                            sheetState.hide()
                        }
                    }
                )
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        ) {
            // When locations is null, nothing is drawn behind the sheet, so the screen stays
            // empty.
            if (locations != null) {
                // Arguments are positional, and duration is passed before distance, so this order
                // must match RunResultContent's parameter list. The uppercased name is only for
                // display; save and export use runName as it is.
                RunResultContent(
                    isDeleteAllowed,
                    isShareAllowed,
                    isExportAllowed,
                    startZonedDateTime,
                    duration,
                    distance,
                    pace,
                    runName.uppercase(Locale.getDefault()),
                    locations,
                    {
                        // Back navigation is left to the caller through dismissCallback.
                        BackButton {
                            dismissCallback.invoke()
                        }
                    },
                    {
                        // The share button slot. It has no state of its own and forwards the tap
                        // to onShareRunClicked.
                        ActionButton(
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primaryButtonBackground),
                            icon = {
                                Icon(imageVector = Icons.Outlined.IosShare, contentDescription = null)
                            },
                            text = stringResource(id = StringResources.shareRun),
                            onClick = {
                                onShareRunClicked.invoke()
                            }
                        )
                    },
                    { text ->
                        onSaveRunClicked.invoke(runId, text)
                    },
                    {
                        // show() suspends, so it is launched in the remembered scope, which is
                        // tied to this composition.
                        coroutineScope.launch {
                            sheetState.show()
                        }
                    }
                )
            }
        }
    }

    // The dialog is drawn outside AnimatedVisibility, so the fade does not affect it. Confirming
    // passes runId to onDeleteRunClicked.
    if (isDialogShownState) {
        ConfirmationDialog(
            title = stringResource(id = StringResources.deleteRunDialogTitle),
            message = stringResource(id = StringResources.deleteRunDialogMessage),
            buttonConfirmText = stringResource(id = StringResources.delete),
            buttonCancelText = stringResource(id = StringResources.cancel),
            onConfirmClicked = { onDeleteRunClicked.invoke(runId) },
            onCancelClicked = { isDialogShownState = false }
        )
    }
}
