/*
 * Wraps a screen's content in a backdrop whose back layer holds the audio settings, and overlays a
 * floating audio button on the front layer. The button plays a looping Lottie animation while
 * audio is playing. Tapping it picks the starting tab from the view model's compact flag and
 * reveals the back layer. A back press and the settings' dismiss callback both wait briefly,
 * conceal the back layer and reset the tab to 0. Audio state is read from AudioSheetViewModel, and
 * changes from the settings go back through its methods.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import app.audio.AudioOff
import app.audio.AudioPlaying
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.AudioButtonBackground
import com.rendaro.wingsforlifeworldrun.view.ui.audio.modules.AudioSettingContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AudioSheetScreen(
    visible: Boolean,
    peekHeight: Dp,
    scaffoldState: BackdropScaffoldState,
    content: @Composable BoxScope.() -> Unit
) {
    // The tab index is kept with rememberSaveable, so it survives configuration changes; 0 is the
    // default and is restored on every close.
    var selectedAudioTab by rememberSaveable { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()

    val vm: AudioSheetViewModel = viewModel()
    // The modal sheet state starts hidden and is only passed to the settings content; this
    // function never shows or hides it itself.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.audio_playing))

    val state = vm.state

    // The handler is enabled only while the back layer is revealed, so at other times back presses
    // reach other handlers.
    BackHandler(enabled = scaffoldState.isRevealed) {
        scope.launch {
            // Because conceal suspends, the tab reset below runs only after the back layer has
            // finished concealing, which keeps the visible tab from switching mid-animation.
            delay(150L)
            scaffoldState.conceal()
            selectedAudioTab = 0
        }
    }

    BackdropScaffold(
        appBar = {},
        backLayerContent = {
            AudioSettingContent(
                audioState = state,
                selectedTab = selectedAudioTab,
                onTabSelected = { selectedAudioTab = it },
                onClearError = vm::clearError,
                sheetState = sheetState,
                onLayerSelected = vm::setEnabledLayer,
                onPackSelected = vm::selectAudioPack,
                onDismiss = {
                    scope.launch {
                        // Same delay, conceal and reset sequence as the back handler; change both
                        // together so the two ways of closing behave alike.
                        delay(150L)
                        scaffoldState.conceal()
                        selectedAudioTab = 0
                    }
                }
            )
        },
        frontLayerContent = {
            Box(Modifier.fillMaxSize()) {
                content()

                // The button stays shown even when visible is false as long as the audio status is
                // anything other than AudioOff; missing data or config counts as AudioOff.
                AnimatedVisibility(
                    visible = visible || (state.data?.config?.audioStatus ?: AudioOff) != AudioOff,
                    modifier = Modifier
                        .navigationBarsPadding()
                        .align(Alignment.BottomEnd)
                        .padding(bottom = dimensionResource(R.dimen.design_bottom_navigation_height) + peekHeight)
                        .zIndex(0f)
                ) {
                    FloatingActionButton(
                        onClick = {
                            scope.launch {
                                // Example: isAudioCompact true gives tab 1, while false or missing
                                // data gives 0. The tab is set before reveal so the back layer
                                // opens on it.
                                selectedAudioTab = if (state.data?.isAudioCompact == true) 1 else 0
                                scaffoldState.reveal()
                            }
                        },
                        modifier = Modifier.padding(24.dp),
                        backgroundColor = AudioButtonBackground
                    ) {
                        // composition.value stays null until the raw resource has loaded, so the
                        // animation can only appear after that.
                        LottieAnimation(
                            composition = composition.value,
                            modifier = Modifier.size(48.dp),
                            isPlaying = state.data?.config?.audioStatus == AudioPlaying,
                            iterations = LottieConstants.IterateForever,
                            alignment = Alignment.Center,
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
            }
        },
        scaffoldState = scaffoldState
    )
}
