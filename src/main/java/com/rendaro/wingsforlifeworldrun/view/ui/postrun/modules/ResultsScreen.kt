/*
 * Shows the post-run results screen inside a modal bottom sheet that offers share, export and
 * delete actions for the finished run. ResultsScreen owns the sheet state, a coroutine scope and a
 * flag for the delete confirmation dialog. It hands the sheet state and scope to
 * ResultsScreenContent and passes the run name both to that content and to the export callback.
 * BottomSheetOptionsContent builds the sheet's option rows from BottomSheetOption. Every sheet
 * action starts hiding the sheet before it calls the caller's callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.Fog
import com.rendaro.wingsforlifeworldrun.view.theme.Ink
import com.rendaro.wingsforlifeworldrun.view.theme.WhiteAlt
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.PostRunData

import kotlinx.coroutines.launch

/**
 * The opt-in is needed because ModalBottomSheetLayout and rememberModalBottomSheetState are
 * experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ResultsScreen(
    data: PostRunData,
    onSaveRunCheckMarkClicked: (String) -> Unit,
    onSaveRunButtonClicked: () -> Unit,
    onShareRunClicked: () -> Unit,
    onExportRunDataClicked: (String) -> Unit,
    onDeleteRunClicked: () -> Unit,
    onCaptureTheMomentClicked: () -> Unit,
    onContinueClicked: () -> Unit,
    trackOnRunCompleted: () -> Unit
) {
    // The context is read here only so the run name can be resolved from data.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The sheet starts hidden, so the results content is what the user sees first.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
        )
    // While this flag is true the confirmation dialog below is composed; only the delete option
    // sets it and only the dialog's dismiss clears it.
    var showDeleteRunPopUp by remember { mutableStateOf(false) }
    // Keying remember on data and context rebuilds the derived state when either changes.
    // derivedStateOf then recomputes the name only when Compose state read inside runName changes.
    val runName by remember(data, context) { derivedStateOf { data.runName(context) } }

    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetOptionsContent(
                data.showShareAndDeleteOption,
                onShareRunClicked = onShareRunClicked,
                onExportRunDataClicked = { onExportRunDataClicked(runName) },
                onDeleteRunButtonClicked = {
                    showDeleteRunPopUp = true
                },
                onCloseButtonClicked = {
                    scope.launch { sheetState.hide() }
                },
            )
        },
        modifier = Modifier.background(WhiteAlt),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    ) {

        // The content gets the same scope and sheet state as the sheet, so both work on one shared
        // sheet.
        ResultsScreenContent(
            scope = scope,
            data = data,
            runName = runName,
            sheetState = sheetState,
            onShareRunClicked = onShareRunClicked,
            onSaveRunCheckMarkClicked = onSaveRunCheckMarkClicked,
            onSaveRunButtonClicked = onSaveRunButtonClicked,
            onCaptureTheMomentClicked = onCaptureTheMomentClicked,
            onContinueClicked = onContinueClicked
        )
    }

    // The dialog is composed outside the sheet layout. It can stay open after the delete option
    // has started hiding the sheet.
    if (showDeleteRunPopUp) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_run_title),
            message = stringResource(id = R.string.delete_run_description),
            confirmText = stringResource(id = R.string._delete_run_button),
            dismissText = stringResource(R.string.account_settings__button_label),
            onConfirm = onDeleteRunClicked,
            onDismiss = { showDeleteRunPopUp = false }
        )
    }

    // A Unit key makes this effect run once each time ResultsScreen enters composition. It does
    // not run again on recomposition, so the run-completed event is not repeated while the screen
    // stays shown.
    LaunchedEffect(key1 = Unit) {
        trackOnRunCompleted()
    }
}

@Composable
private fun BottomSheetOptionsContent(
    showShare: Boolean,
    onShareRunClicked: () -> Unit,
    onExportRunDataClicked: () -> Unit,
    onDeleteRunButtonClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit,
) {
    Column {
        // Each option closes the sheet before running its action
        if (showShare) {
            // The showShare flag gates both share and delete. When it is false, the sheet shows
            // only export and the cancel button.
            BottomSheetOption(
                icon = Icons.Outlined.IosShare,
                textRes = R.string.share_run
            ) {
                // The close call only launches the hide animation, so the share action starts
                // before the sheet has finished hiding.
                onCloseButtonClicked()
                onShareRunClicked()
            }
        }
        // Export is the one option that is shown in every case.
        BottomSheetOption(
            icon = Icons.Outlined.FileDownload,
            textRes = R.string.export_run_data
        ) {
            onCloseButtonClicked()
            onExportRunDataClicked()
        }
        if (showShare) {
            // This sets the dialog flag in ResultsScreen rather than deleting right away, so
            // deletion only happens through the dialog's confirm.
            BottomSheetOption(icon = Icons.Outlined.Delete, textRes = R.string._delete_run_button) {
                onCloseButtonClicked()
                onDeleteRunButtonClicked()
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = 12.dp,
                    start = 24.dp,
                    end = 24.dp,
                    bottom = 24.dp
                )
        ) {
            // The transparent background plus a 1dp Fog border marks cancel as a secondary,
            // outlined action.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                text = stringResource(id = R.string.your_team_cancel),
                textColor = Ink,
                border = BorderStroke(1.dp, Fog),
                onClick = onCloseButtonClicked
            )
        }
        // Adds space equal to the navigation bar height so the cancel button sits above the system
        // navigation bar.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

@Composable
fun BottomSheetOption(
    icon: ImageVector,
    @StringRes textRes: Int,
    onClicked: () -> Unit
) {
    // Because clickable comes before the horizontal padding, the whole 56dp-high, full-width row
    // is the touch target, including the padded edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onClicked() }
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null because the text next to the icon already names the
        // action.
        Icon(
            painter = rememberVectorPainter(icon),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = Ink
        )
        // With weight(1f) the label takes all the width left after the 32dp icon and its 4dp start
        // padding.
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f),
            style = MaterialTheme.typography.body1
        )
    }
}
