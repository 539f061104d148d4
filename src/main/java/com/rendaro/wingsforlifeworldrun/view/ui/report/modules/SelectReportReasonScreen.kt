/*
 * Lists the reasons from ReportData as checkboxes in a bottom sheet and passes the chosen reason's
 * id to onContinueClicked. The selection is one saveable nullable id, and each row's checked state
 * comes from comparing its own id to it, so picking a reason unchecks the previous one. Because
 * the Boolean from ReasonItem is ignored, tapping a checked box stores the same id again, so a
 * choice can be changed but never cleared.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.rendaro.wingsforlifeworldrun.model.connect.ReportReason
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BottomSheetDialog
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.view.ui.report.ReportData

@Composable
fun SelectReportReasonScreen(data: ReportData, onContinueClicked: (String) -> Unit, dismissCallback: () -> Unit) {
    // rememberSaveable keeps the pick across recreation. Null means nothing is picked yet, which
    // keeps Next disabled.
    val checkedReasonId = rememberSaveable { mutableStateOf<String?>(null) }

    BottomSheetDialog(dismissCallback, false) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val reasonList = createRef()
            Column(modifier = Modifier.constrainAs(reasonList) { top.linkTo(parent.top) }) {
                // Rows are matched by id, so reasons that share an id would show as checked
                // together.
                data.reportReasons.forEach { reason ->
                    ReasonItem(reason, checkedReasonId.value == reason.id) { checkedReason, _ ->
                        checkedReasonId.value = checkedReason.id
                    }
                }
                // Hands the picked reason on; enabled once one is picked.
                ActionButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
                    text = stringResource(R.string.training_run_onboarding__next),
                    enabled = checkedReasonId.value != null,
                    onClick = { checkedReasonId.value?.let(onContinueClicked) }
                )
            }
        }
    }
}

/**
 * A stateless row: it only displays isChecked and reports taps with the reason and the new value,
 * leaving storage to the caller. Only the checkbox reacts to taps, not the title.
 */
@Composable
fun ReasonItem(reason: ReportReason, isChecked: Boolean, onCheckedChange: (ReportReason, Boolean) -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
    ) {
        val (checkBox, title) = createRefs()
        Checkbox(
            checked = isChecked,
            onCheckedChange = { onCheckedChange(reason, it) },
            modifier = Modifier.constrainAs(checkBox) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
        )

        Text(
            text = reason.title,
            modifier = Modifier.constrainAs(title) {
                // The title starts at the checkbox's end, and both are centred vertically in the
                // row.
                start.linkTo(checkBox.end)
                centerVerticallyTo(parent)
            }
        )
    }
}
