/*
 * Shows a floating action button with a looping volume animation once audio state has loaded, and
 * opens an audio controls dialog when it is tapped. The composable reads state from a
 * Hilt-provided FloatingAudioViewModel and keeps the dialog's visibility in local remembered
 * state. Toggles from the dialog go back to the view model. The button is hidden for the BEGINNING
 * audio type.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPlaybackState
import com.rendaro.wingsforlifeworldrun.model.audio.AudioType
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.ProgressGreen

@Composable
fun FloatingAudioButton(
    modifier: Modifier
) {
    val viewModel: FloatingAudioViewModel = hiltViewModel()
    // Visibility lives only in this composition, so it resets to closed if the composable leaves
    // the composition.
    var isDialogVisible by remember { mutableStateOf(false) }
    
    val state = viewModel.state
    // The composition is remembered, so the raw resource is not reloaded on every recomposition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.volume_unmute))

    // Nothing to show until the audio state is loaded
    if (state.data == null) return

    // Only show if button should be visible
    if (state.data.audioType != AudioType.BEGINNING) {
        Box(
            modifier = modifier
        ) {
            
            // The two padding calls add up. The button sits the bottom navigation height plus 24dp
            // above the bottom edge, and 24dp in from the end.
            FloatingActionButton(
                onClick = { isDialogVisible = true },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = dimensionResource(R.dimen.bottom_navigation_height))
                    .padding(bottom = 24.dp, end = 24.dp),
                backgroundColor = ProgressGreen
            ) {
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.size(48.dp),
                    isPlaying = state.data.audioType == AudioPlaybackState.PLAYING,
                    iterations = LottieConstants.IterateForever,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
    
    // This check sits outside the audio type check, so an open dialog stays on screen even if the
    // audio type changes to BEGINNING.
    if (isDialogVisible) {
        AudioControlsDialog(
            showSecondLayer = state.data.showSecondLayer,
            onEnableSecondLayerChange = { enabled ->
                viewModel.updateSecondLayerEnabled(enabled)
            },
            onDismiss = { isDialogVisible = false }
        )
    }
}
