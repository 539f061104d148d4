/*
 * Shows the detail page of one run session: a header, a summary card and, only when
 * showCaptureTheMoment is true, a footer, all inside a modal bottom sheet layout whose sheet holds
 * export, delete and cancel options. The sheet is opened and closed through coroutines launched on
 * the remembered scope, because show and hide suspend. Delete does not call back directly. It sets
 * a flag that draws a confirmation dialog, and only confirming that dialog calls
 * onDeleteRunClicked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.BottomSheetOption
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.FileDownload
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import app.config2.RunSessionData

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RunSessionDetailScreen(
    runSessionData: RunSessionData,
    isEnabled: Boolean,
    ranking: Int?,
    totalParticipants: Int,
    currentZonedDateTime: ZonedDateTime,
    onSaveRunClicked: (RunSessionData, String) -> Unit,
    onShareRunClicked: () -> Unit,
    onExportRunDataClicked: (RunSessionData, String) -> Unit,
    onDeleteRunClicked: (RunSessionData) -> Unit,
    showCaptureTheMoment: Boolean,
    onCaptureTheMomentClicked: () -> Unit,
    dismissCallback: () -> Unit,
) {
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden, and only the header's options action opens it.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The flag is remembered so it survives recomposition. The dialog it controls is drawn after
    // the sheet layout, so it sits over both the page and the sheet.
    val showDeleteConfirmationDialog = remember { mutableStateOf(false) }

    // Because remember has no keys, this lambda keeps the runSessionData from the first
    // composition. The name is recomputed only when snapshot state read inside
    // getRunSessionDetailScreenRunName changes.
    val runName: String by remember {
        derivedStateOf { runSessionData.getRunSessionDetailScreenRunName(context) }
    }

    ModalBottomSheetLayout(
        modifier = Modifier.background(ThemeColors.WhiteAlt),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetContent = {
            BottomSheetOptionsContent(
                type = runSessionData.runSession.run.type,
                onExportRunData = {
                    onExportRunDataClicked(runSessionData, runName)
                },
                onDelete = {
                    showDeleteConfirmationDialog.value = true
                },
                onCancel = {
                    coroutineScope.launch {
                        // Every option in the sheet calls onCancel after its own action, so this
                        // hide also closes the sheet after export or delete.
                        sheetState.hide()
                    }
                }
            )
        }) {
        Column(
            Modifier
                .fillMaxSize()
                .background(ThemeColors.Surface)
                .safeDrawingPadding()
                .systemBarsPadding()
        ) {
            // The edited name goes to onSaveRunClicked together with the runSessionData this
            // screen was given, and the close action is allowed only while isEnabled is true.
            RunSessionDetailHeader(
                runName = runName,
                onShowOptions = {
                    coroutineScope.launch {
                        sheetState.show()
                    }
                },
                onClose = dismissCallback,
                onEditRunNameChanged = {
                    onSaveRunClicked(runSessionData, it)
                },
                isClosable = isEnabled
            )
            RunSessionSummaryCard(
                runSessionData = runSessionData,
                ranking = ranking,
                totalParticipants = totalParticipants,
                currentZonedDateTime = currentZonedDateTime
            )

            // The weighted spacer takes all leftover height, which pushes the footer to the bottom
            // of the column. When the footer is not shown, the spacer just fills the remaining
            // space.
            Spacer(modifier = Modifier.weight(1f))
            if (showCaptureTheMoment) {
                RunSessionDetailFooter(
                    onCaptureTheMomentClicked = onCaptureTheMomentClicked,
                    onShareRunClicked = onShareRunClicked
                )
            }
        }
    }
    // Only onDismiss clears the flag. Confirming calls onDeleteRunClicked and leaves the flag
    // unchanged.
    if (showDeleteConfirmationDialog.value) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_run_title),
            message = stringResource(R.string.delete_run_description),
            confirmText = stringResource(R.string._delete_run_button),
            dismissText = stringResource(R.string.account_settings__button_label),
            onConfirm = {
                onDeleteRunClicked(runSessionData)
            },
            onDismiss = {
                showDeleteConfirmationDialog.value = false
            }
        )
    }
}

/**
 * Builds the sheet's option list. Each option runs its action and then onCancel. Delete is offered
 * only for RunSessionType.Training. For example, a training run shows export, delete and Cancel,
 * while any other type shows export and Cancel.
 */
@Composable
fun BottomSheetOptionsContent(
    type: RunSessionType,
    onExportRunData: () -> Unit,
    onDelete: () -> Unit,
    onCancel: () -> Unit
) {
    Column {
        BottomSheetOption(
            icon = Icons.Outlined.FileDownload,
            textRes = R.string.export_run_data,
            onClicked = {
                onExportRunData()
                onCancel()
            }
        )

        if (type == RunSessionType.Training) {
            BottomSheetOption(
                icon = Icons.Outlined.Delete,
                textRes = R.string._delete_run_button,
                onClicked = {
                    onDelete()
                    onCancel()
                }
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 24.dp,
                    top = 12.dp,
                    end = 24.dp,
                    bottom = 24.dp
                )
        ) {
            // The Cancel button uses a green background with black text and a 1dp Fog border, and
            // it spans the padded width of the sheet.
            val primaryButtonColors = ButtonDefaults.run {
                buttonColors(
                    backgroundColor = Color.Green
                )
            }

            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.your_team_cancel),
                onClick = onCancel,
                colors = primaryButtonColors,
                textColor = ThemeColors.Black,
                border = BorderStroke(1.dp, ThemeColors.Fog),
            )
        }
    }
}
