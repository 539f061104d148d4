/*
 * Composes the audio backdrop once the view model's audio data has loaded. The back layer shows
 * the caller's content above either the enabled audio view or a marketing view, and the front
 * layer holds the pack selection sheet. Selecting audio conceals the backdrop to bring the
 * selection sheet forward, and closing the sheet reveals the back layer and then hides the modal
 * sheet state. Pack choices, previews and playback go from the sheet straight to the view model's
 * methods. The selected tab is held here and passed down.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Box
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.R

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
internal fun AudioSheetScreen(
  visible: Boolean = false,
  sheetPeekHeight: Dp = 0.dp,
  backdropScaffoldState: BackdropScaffoldState =
    rememberBackdropScaffoldState(BackdropValue.Revealed, SpringSpec(stiffness = 400f)),
  content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
  // Scope for the suspending reveal, conceal and hide calls started from click and back callbacks.
  val coroutineScope = rememberCoroutineScope()
  val wRunAudio = hiltViewModel<AudioSheetViewModel>()
  val wRunAudioState = wRunAudio.state
  val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.audio_on))
  val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
  // Remember selected audio tab
  var selectedAudioTab by rememberSaveable {
    // Starts at the first FeatureContentTabs entry and falls back to PrepRun only if the enum has
    // no entries; rememberSaveable keeps the choice across configuration changes.
    mutableStateOf(FeatureContentTabs.entries.getOrNull(0) ?: FeatureContentTabs.PrepRun)
  }

  // Nothing is composed until the audio data has loaded.
  if (wRunAudioState.data == null) {
    // Every remember call sits above this return, so those calls run in the same order on every
    // composition.
    return
  }

  // The handler exists only while d() reports Concealed, and a back press then launches reveal()
  // instead of the default back action.
  if (backdropScaffoldState.d() == BackdropValue.Concealed) {
    BackHandler(
      onBack = { coroutineScope.launch { backdropScaffoldState.reveal() } },
    )
  }
  BackdropScaffold(
    appBar = {},
    backLayerContent = {
      val wRunAudioData = wRunAudioState.data ?: return@BackdropScaffold
      Box {
        // The caller's content fades in and out with visible and is pinned to the top start of the
        // box.
        AnimatedVisibility(
          modifier = Modifier.align(Alignment.TopStart),
          enter = fadeIn(),
          exit = fadeOut(),
          visible = visible,
        ) {
          content()
        }

        // Fades between the enabled view and the marketing view whenever isAudioEnabled changes;
        // the marketing data is read only in the disabled branch.
        AnimatedContent(
          targetState = wRunAudioData.isAudioEnabled,
          transitionSpec = { fadeIn() with fadeOut() },
        ) { isEnabledTargetState ->
          when (isEnabledTargetState) {
            true -> AudioSheetEnabled(
              audioSettingsConfig = wRunAudioData.config,
              isAudioCompact = wRunAudioData.isAudioCompact,
              onClickSelectAudio = { coroutineScope.launch { backdropScaffoldState.conceal() } },
              onSelectAudioTab = { selectedAudioTab = it },
              raceDayPacks = wRunAudioData.raceDayPacks(),
              prepRunPacks = wRunAudioData.prepRunPacks(),
              displayMessage = wRunAudioData.config.globalConfig.displayMessage,
              lottieComposition = lottieComposition.value,
            )
            else -> {
              val marketing = wRunAudioData.config.globalConfig.getMarketingData()
              AudioSheetDisabled(
                topBarItemCount = 4,
                sheetPeekHeight = sheetPeekHeight,
                data = marketing,
                onClickRegister = {},
              )
            }
          }
        }
      }
    },
    frontLayerContent = {
      AnimatedVisibility(
        visible = sheetState.currentValue == ModalBottomSheetValue.Hidden,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        // Shown only while sheetState is Hidden, and it fades out as soon as the modal sheet
        // leaves that value.
        SelectAudioSheet(
          selectedAudioTab = selectedAudioTab,
          audioSheetState = wRunAudioState,
          onSelectRaceDayPack = wRunAudio::updateRaceDayPack,
          onSelectPrepRunPack = wRunAudio::updatePrepRunPack,
          onRaceDayPlayPreviewClick = wRunAudio::playRaceDayPreview,
          onPrepRunPlayPreviewClick = wRunAudio::playPrepRunPreview,
          isPlaying = wRunAudio.isPlaying,
          onCloseButtonClicked = {
            coroutineScope.launch {
              // reveal() suspends until its animation ends, so sheetState.hide() starts only after
              // the back layer is shown.
              backdropScaffoldState.reveal()
              sheetState.hide()
            }
          },
          timeUpdates = wRunAudio.timeUpdates,
        )
      }
    },
    scaffoldState = backdropScaffoldState,
    gesturesEnabled = !sheetState.d(),
    peekHeight = 0.dp,
    headerHeight = 0.dp,
    backLayerBackgroundColor = Color.i,
    frontLayerElevation = 40.dp,
    frontLayerScrimColor = Color.i,
  )
}
