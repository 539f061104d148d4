/*
 * Shows a floating audio button while audio is not stopped and opens an audio controls dialog when
 * the button is tapped. The dialog is driven by local state, and its second-layer settings and
 * updates are passed straight through from the caller.
 */
package com.rendaro.wingsforlifeworldrun.ui.audio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import audiostate.AudioState
import audiostate.AudioStateOn
import audiostate.AudioStateStopped
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.FloatingAudioButton

@Composable
fun PersistentAudioOverlay(
    modifier: Modifier,
    audioStatus: AudioState,
    isSecondLayerEnabled: Boolean?,
    secondLayerAllowed: Boolean,
    onUpdateSecondLayerEnabled: (Boolean) -> Unit,
) {
    // Kept with remember, so it survives recomposition but not recreation of the activity.
    var showAudioControls by remember { mutableStateOf(false) }

    // Any state other than stopped shows the button, and isOn picks its look.
    if (audioStatus != AudioStateStopped) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // The first padding lifts the button above the bottom navigation bar, and the second
            // adds a further 24dp margin from the bottom and end edges.
            FloatingAudioButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        bottom = dimensionResource(id = R.dimen.design_bottom_navigation_height)
                    )
                    .padding(
                        end = 24.dp,
                        bottom = 24.dp
                    ),
                isOn = audioStatus == AudioStateOn,
                onClick = {
                    showAudioControls = true
                }
            )
        }
    }
    // This is checked apart from audioStatus, so an open dialog stays open even if audio stops.
    if (showAudioControls) {
        AudioControlsDialog(
            isSecondLayerEnabled = isSecondLayerEnabled,
            secondLayerAllowed = secondLayerAllowed,
            onUpdateSecondLayerEnabled = onUpdateSecondLayerEnabled,
            onDismiss = {
                showAudioControls = false
            }
        )
    }
}
