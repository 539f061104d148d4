/*
 * Shows a full-screen dark dialog that describes two audio settings, each as a title row above a
 * message. A remembered list of title, message and highlight triples drives a loop that builds one
 * block per entry. The highlighted entry's title row gets either a switch or a tag. The switch
 * appears only when isEnabled is exactly false and the entry is not the first. Its local state
 * starts from secondLayerEnabled, and every toggle is reported through onUpdateSecondLayerEnabled.
 * Both the close button and a dismiss request call dismissCallback.
 */
package com.rendaro.wingsforlifeworldrun.ui.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.TagFactory
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import java.util.Locale
import kotlin.Triple
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun AudioContentDialog(
    isEnabled: Boolean?,
    secondLayerEnabled: Boolean,
    onUpdateSecondLayerEnabled: (Boolean) -> Unit,
    dismissCallback: () -> Unit,
) {
    // The context is captured here because stringResource is composable and cannot be called
    // inside the remember block. Since remember has no keys, the strings are resolved only once
    // while this dialog stays composed.
    val context = LocalContext.current
    // Each entry: title, message, highlighted
    val items = remember {
        listOf(
            Triple(
                context.getString(R.string.demo_run_audio_settings__title),
                context.getString(R.string.demo_run_audio_settings__text),
                false
            ),
            Triple(
                context.getString(R.string.demo_run_audio_settings__title_2),
                context.getString(R.string.demo_run_audio_settings__text_2),
                true
            )
        )
    }
    // usePlatformDefaultWidth = false lets fillMaxSize span the whole window rather than the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.DarkGray),
        ) {
            // The page title is uppercased with the device's default locale, and the close button
            // simply forwards to dismissCallback.
            LoginPageFactory.TopBar(
                true,
                false,
                stringResource(R.string.demo_run_audio_settings__page_title)
                    .uppercase(Locale.getDefault())
            ) {
                ButtonFactory.CloseButton { dismissCallback() }
            }
            // Each entry gets its own column with 24dp side padding and 40dp above it.
            items.forEachIndexed { index, item ->
                val (title, message, isBlue) = item
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 40.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        Text(
                            text = title.uppercase(Locale.getDefault()),
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .align(Alignment.CenterVertically),
                            style = MaterialTheme.typography.h6
                        )
                        if (isBlue) {
                            // isEnabled is nullable, so only an explicit false shows the switch.
                            // For example, the second entry with isEnabled = null or true shows
                            // the tag instead. With the current list, the highlighted entry sits
                            // at index 1, so the index check passes.
                            if (index > 0 && isEnabled == false) {
                                // The remembered state reads secondLayerEnabled only on first
                                // composition. Later changes from the caller do not move the
                                // switch while it stays composed.
                                var checked by remember {
                                    mutableStateOf(secondLayerEnabled)
                                }
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                ) {
                                    // The local state is set first, so the switch redraws at once.
                                    // The new value is then passed to the caller.
                                    Switch(
                                        checked = checked,
                                        onCheckedChange = {
                                            checked = it
                                            onUpdateSecondLayerEnabled(checked)
                                        },
                                        modifier = Modifier.align(Alignment.Center)
                                    )
                                }
                            } else {
                                // The tag is shown for a highlighted entry whenever the switch
                                // conditions fail, for example when the entry is first or
                                // isEnabled is not false.
                                TagFactory.Tag(
                                    R.string.demo_run_audio_settings__sort_3,
                                    AppColors.accent,
                                )
                            }
                        }
                    }

                    // The message colour follows the highlight flag. Highlighted entries use
                    // primary text and the others use secondary text, both at 14sp medium weight.
                    Text(
                        text = message,
                        modifier = Modifier.padding(top = 10.dp, bottom = 30.dp),
                        style = MaterialTheme.typography.subtitle1.copy(
                            color = if (isBlue) AppColors.primaryText else AppColors.secondaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
    }
}
