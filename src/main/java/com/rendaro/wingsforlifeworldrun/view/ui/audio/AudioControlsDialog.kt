/*
 * Shows a full-screen dialog that lists two audio layers, each with an uppercased title above a
 * message, and a switch on the second layer. The switch starts from secondLayerEnabled and keeps
 * its own local state. Each toggle is passed out through onUpdateSecondLayerEnabled, so storing
 * the setting is up to the caller. The top bar's back button and the dialog's own dismiss request
 * both call dismissCallback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.c0
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox

import java.util.Locale

@Composable
fun AudioControlsDialog(
    secondLayerEnabled: Boolean,
    onUpdateSecondLayerEnabled: (Boolean) -> Unit,
    dismissCallback: () -> Unit
) {
    val context = LocalContext.current
    // The four strings are read once through the context and cached by a keyless remember, so a
    // locale change while the dialog stays composed does not refresh them. The screen title
    // further down is read with stringResource on each composition instead.
    val translationList = remember {
        listOf(
            context.getString(StringResources.audioFirstLayerTitle) to context.getString(StringResources.audioFirstLayerMessage),
            context.getString(StringResources.audioSecondLayerTitle) to context.getString(StringResources.audioSecondLayerMessage)
        )
    }

    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = c0.b.f()),
        ) {
            TopBox(
                isNavigationRequired = true,
                titleRequired = false,
                title = stringResource(StringResources.audioControlsTitle).uppercase(Locale.getDefault()),
                backButton = { BackButton(onBackRequest = { dismissCallback() }) }
            )
            Spacer(modifier = Modifier.height(45.dp))
            // mapIndexed is used only to emit composables, and its list of Unit results is
            // discarded. Index 0 is the first layer and index 1 is the second. If more pairs were
            // added, every entry after the first would get its own switch, and all of them would
            // report to the same callback.
            translationList.mapIndexed { index, (title, message) ->
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                ) {
                    Row(modifier = Modifier
                        .fillMaxWidth()
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .align(alignment = Alignment.CenterVertically),
                            text = title.uppercase(Locale.getDefault()),
                            style = MaterialTheme.typography.g()
                        )
                        // Only the second layer can be toggled
                        if (index > 0) {
                            // This remember has no key, so it keeps the secondLayerEnabled value
                            // from the first composition. A later change to that parameter does
                            // not reset the switch while this row stays composed.
                            var isChecked by remember { mutableStateOf(secondLayerEnabled) }
                            // The full-width Box takes the space left after the title, so the
                            // CenterEnd alignment puts the switch at the row's right edge.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                Switch(
                                    modifier = Modifier
                                        .align(alignment = Alignment.CenterEnd),
                                    checked = isChecked,
                                    onCheckedChange = { newState ->
                                        isChecked = newState
                                        onUpdateSecondLayerEnabled(newState)
                                    },
                                    colors = SwitchDefaults.colors(
                                        checkedThumbColor = AppColors.white(),
                                        checkedTrackColor = AppColors.white(),
                                        uncheckedThumbColor = AppColors.filler(),
                                        uncheckedTrackColor = AppColors.red()
                                    )
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(14.dp))
                    // The message is shown without uppercasing, below its title, and the 24dp
                    // spacer after it separates one layer's block from the next.
                    Text(
                        text = message,
                        style = MaterialTheme.typography.body1
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}
