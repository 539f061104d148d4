/*
 * Builds a report options sheet: a tappable row with a red report icon and a label, optional
 * caller content beneath it, and a full-width button at the bottom. ReportOptionsDialog wraps
 * ReportOptionsContent in BottomSheetDialog and passes on the dismiss function that the sheet's
 * lambda receives, so both the row and the button close through that function rather than calling
 * the caller's onDismiss directly. Tapping the row runs topButtonCallback first and then
 * dismisses, while the bottom button only dismisses.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BottomSheetDialog
import java.util.Locale

@Composable
fun ReportOptionsDialog(topLabelButton : String, topLabelText : String = stringResource(id = R.string.your_team_cancel), onDismiss : () -> Unit, topButtonCallback : () -> Unit, content : @Composable (() -> Unit)? = null) {
    BottomSheetDialog(onDismiss, false) { dismiss ->
        ReportOptionsContent(topLabelButton, topLabelText, topButtonCallback, content, dismiss)
    }
}

/**
 * Can also be used outside a sheet. topLabelButton is the row's text, and topLabelText labels the
 * bottom button, defaulting to the cancel string.
 */
@Composable
fun ReportOptionsContent(topLabelButton: String, topLabelText: String = stringResource(id = R.string.your_team_cancel), topButtonCallback: () -> Unit, content: @Composable (() -> Unit)? = null, onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(topButtonCallback, onDismiss) {
                    {
                        // The action runs before dismissal, so it fires even though the same tap
                        // closes the sheet.
                        topButtonCallback()
                        onDismiss()
                    }
                })
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_report), contentDescription = null, modifier = Modifier.size(32.dp), tint = ThemeColors.Red)
            // The weight with fill gives the label all the width left after the 32dp icon and its
            // 8dp gap.
            Text(
                topLabelButton,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f, true),
                style = MaterialTheme.typography.body1
            )
        }
        // When content is null, nothing is added and the row sits directly above the button.
        content?.invoke()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp, bottom = 8.dp)
        ) {
            // The label is upper-cased with the device's default locale. This button only
            // dismisses and never calls topButtonCallback.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.ButtonBackground),
                text = topLabelText.uppercase(Locale.getDefault()),
                onClick = onDismiss
            )
        }
    }
}
