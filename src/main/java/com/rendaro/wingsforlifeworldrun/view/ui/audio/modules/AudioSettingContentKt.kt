/*
 * Builds an audio-pack settings screen in Compose: a tab row and a lazy list of packs, with a
 * modal bottom sheet that previews one pack's speakers. AudioSettingContent holds the only local
 * state, the pack shown in the sheet, and passes callbacks down to AudioPackItemContent rows and
 * to PreviewAudioPackContent inside the sheet. Tapping a row's info button stores that pack, which
 * opens the sheet, and hiding the sheet clears it again. Pack selection leaves through
 * onAudioPackSelected, and an error in UiState is shown as a snackbar and then cleared.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ItemBackground
import com.rendaro.wingsforlifeworldrun.view.theme.PagerIndicatorActive
import com.rendaro.wingsforlifeworldrun.view.theme.SelectedItemBackground
import com.rendaro.wingsforlifeworldrun.view.ui.common.AudioPlayer
import com.rendaro.wingsforlifeworldrun.view.ui.common.PrimaryButton
import layer.LayerType
import preview.AudioPreview
import preview.PreviewType

import kotlinx.coroutines.launch

/**
 * Sets the on-screen size of each row's round speaker avatar and of the playing animation, and is
 * also converted to pixels to size the row image URLs.
 */
val SheetTopInset = 42.dp

/**
 * Sets the size of the large round speaker image on each preview page, and is also converted to
 * pixels for that page's image URL.
 */
val SheetMaxHeight = 130.dp

/**
 * UiState is only read here; every change leaves through the callbacks except displayedAudioPack,
 * which also decides what the bottom sheet shows and when it opens.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun AudioSettingContent(
    state: UiState,
    selectedAudioTab: Int,
    onSelectedAudioTabChanged: (Int) -> Unit,
    clearError: () -> Unit,
    sheetState: ModalBottomSheetState,
    onEnabledLayerChanged: (Boolean) -> Unit,
    onAudioPackSelected: (displayedPack: AudioPack, layerType: LayerType) -> Unit,
    dismissCallback: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Null while no pack is previewed; since PreviewAudioPackContent returns early on null, the
    // sheet has no content in that case.
    var displayedAudioPack by remember { mutableStateOf<AudioPack?>(null) }

    // Reruns whenever state.error changes and does nothing for null; showSnackbar suspends until
    // the snackbar goes away, so launching it in a separate coroutine lets clearError run right
    // away.
    LaunchedEffect(state.error) {
        val error = state.error ?: return@LaunchedEffect
        coroutineScope.launch { snackbarHostState.showSnackbar(context.getString(error)) }
        clearError()
    }
    // Resetting to null on hide matters for the effect below: opening the same pack twice changes
    // its key from null to the pack, so show() runs again.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible) {
            displayedAudioPack = null
        }
    }
    // A non-null pack opens the sheet; a null pack does nothing here, because hiding is done by
    // the back handler, the sheet's own button or the sheet itself.
    LaunchedEffect(displayedAudioPack) {
        if (displayedAudioPack != null) {
            sheetState.show()
        }
    }
    // The back handler only exists while the sheet is visible, so back first closes the sheet and
    // otherwise falls through to other handlers.
    if (sheetState.isVisible) {
        BackHandler {
            coroutineScope.launch { sheetState.hide() }
        }
    }

    // isPressed is true when the previewed pack already equals the selected pack, which hides the
    // sheet's select button; choosing a pack reports it with state.layerType, while the preview
    // itself is driven by state.previewType.
    ModalBottomSheetLayout(
        sheetContent = {
            PreviewAudioPackContent(
                globalConfig = state.globalConfig,
                layerType = state.previewType,
                isPressed = displayedAudioPack == state.selectedAudioPack,
                selectedPack = displayedAudioPack,
                onClosePack = { displayedAudioPack?.let { onAudioPackSelected(it, state.layerType) } },
                onLaunchCustomTab = { coroutineScope.launch { sheetState.hide() } },
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Clicking a tab only reports its index; the highlighted tab moves only once the
                // caller passes back a new selectedAudioTab.
                TabRow(selectedTabIndex = selectedAudioTab) {
                    state.audioTabs.forEachIndexed { index, title ->
                        Tab(
                            selected = index == selectedAudioTab,
                            onClick = { onSelectedAudioTabChanged(index) },
                            text = { Text(text = title) },
                        )
                    }
                }
                // weight(1f) lets the list take the height left under the tab row inside the
                // column.
                LazyColumn(state = lazyListState, modifier = Modifier.weight(1f)) {
                    // A tap on the row body reports the pack as selected, the info button opens it
                    // in the sheet, and of the preview callback only the Boolean reaches
                    // onEnabledLayerChanged while its layer type is dropped.
                    items(state.audioPacks) { audioPack ->
                        AudioPackItemContent(
                            globalConfig = state.globalConfig,
                            isSelected = audioPack == state.selectedAudioPack,
                            audioPack = audioPack,
                            layerType = state.layerType,
                            colors = state.colors,
                            onColorChanged = { onAudioPackSelected(audioPack, state.layerType) },
                            onItemSelected = { displayedAudioPack = audioPack },
                            onImagePreviewSelected = { _, enabled -> onEnabledLayerChanged(enabled) },
                        )
                    }
                }
            }
            // Snackbar and close button are drawn in the Box above the tabs and list, pinned to
            // the bottom centre and top end.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
            IconButton(onClick = dismissCallback, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

/**
 * Draws one pack row with its speaker avatars and an info button; the row's background shows
 * whether the pack is the selected one.
 */
@Composable
fun AudioPackItemContent(
    globalConfig: GlobalConfig,
    isSelected: Boolean,
    audioPack: AudioPack,
    layerType: LayerType,
    colors: List<Color>,
    onColorChanged: () -> Unit,
    onItemSelected: () -> Unit,
    onImagePreviewSelected: (LayerType, Boolean) -> Unit,
) {
    // Image URLs are requested at the pixel size they are displayed with
    val imageSize = with(LocalDensity.current) { SheetTopInset.toPx().toInt() }
    // A missing first image becomes an empty string, so its avatar slot is still drawn; the second
    // value is null only when the pack has no second speaker, which hides the second avatar. A
    // one-speaker pack gives (url, null) and shows a single image.
    val (speakerImageUrl, secondSpeakerImageUrl) = Pair(
        audioPack.firstSpeaker.imageUrl?.let { globalConfig.buildImageUrl(imageSize, imageSize, it) } ?: "",
        audioPack.secondSpeaker?.let { speaker ->
            speaker.imageUrl?.let { globalConfig.buildImageUrl(imageSize, imageSize, it) } ?: ""
        },
    )

    // Runs once when the row enters composition and again on every layerType change, so each
    // composed row reports false to its caller.
    LaunchedEffect(layerType) {
        onImagePreviewSelected(layerType, false)
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isSelected) SelectedItemBackground else ItemBackground)
            .clickable {
                // Tapping a selected row only reports a disabled preview; tapping any other row
                // goes to onColorChanged, which the list maps to selecting this pack.
                if (isSelected) {
                    onImagePreviewSelected(layerType, false)
                } else {
                    onColorChanged()
                }
            }
            .padding(vertical = 16.dp),
    ) {
        // Linking both top and bottom to the parent centres the avatars and the info button
        // vertically, with the avatars at the start and the button at the end.
        val (speakerImages, infoButton) = createRefs()
        Row(
            modifier = Modifier.constrainAs(speakerImages) {
                start.linkTo(parent.start, margin = 16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
        ) {
            AsyncImage(
                model = speakerImageUrl,
                contentDescription = null,
                modifier = Modifier.size(SheetTopInset).clip(CircleShape),
            )
            if (secondSpeakerImageUrl != null) {
                AsyncImage(
                    model = secondSpeakerImageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(SheetTopInset).clip(CircleShape),
                )
            }
        }
        IconButton(
            onClick = onItemSelected,
            modifier = Modifier.constrainAs(infoButton) {
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
        ) {
            Icon(imageVector = Icons.Default.Info, contentDescription = null)
        }
    }
}

/**
 * Fills the bottom sheet for one pack: a pager with one page per speaker, an optional audio
 * preview, a select button and a page indicator.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PreviewAudioPackContent(
    globalConfig: GlobalConfig,
    layerType: PreviewType,
    isPressed: Boolean,
    selectedPack: AudioPack?,
    onClosePack: () -> Unit,
    onLaunchCustomTab: () -> Unit,
) {
    // Returning early leaves the sheet empty while no pack is displayed.
    selectedPack ?: return
    // Computed once while this call stays in the composition; a hidden sheet nulls the pack and
    // removes it, so each new pack builds its list afresh. The list holds one or two speakers.
    val speakers by remember {
        mutableStateOf(listOfNotNull(selectedPack.firstSpeaker, selectedPack.secondSpeaker))
    }
    // Page count equals the speaker count, so a pack with two speakers gives two pages.
    val pagerState = rememberPagerState { speakers.size }
    // The composition loads asynchronously, so its value may still be null while the animation is
    // first drawn.
    val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.audio_on))
    var isPlaying by remember { mutableStateOf(false) }

    // Stop the preview when another speaker page is shown
    LaunchedEffect(pagerState.currentPage) {
        isPlaying = false
    }

    // The URL is kept only for the AudioPreview type; for any other type it is null and no player
    // is composed.
    val previewAudioUrl = selectedPack.previewAudioUrl.takeIf { layerType == AudioPreview }
    previewAudioUrl?.let { url ->
        AudioPlayer(
            url = url,
            isPlaying = isPlaying,
            onToggle = { isPlaying = !isPlaying },
        )
    }

    Column(
        modifier = Modifier
            .padding(vertical = 24.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Keeping one page composed on each side of the current one means both pages of a
        // two-speaker pack stay loaded while swiping.
        HorizontalPager(state = pagerState, beyondBoundsPageCount = 1) { page ->
            val speaker = speakers[page]
            // At a density of 2.0, the 130 dp size becomes 260 px, so a 260 by 260 image is
            // requested.
            val imageSize = with(LocalDensity.current) { SheetMaxHeight.toPx().toInt() }
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                AsyncImage(
                    model = speaker.imageUrl?.let { globalConfig.buildImageUrl(imageSize, imageSize, it) },
                    contentDescription = null,
                    modifier = Modifier.size(SheetMaxHeight).clip(CircleShape),
                )
                // isPlaying is one flag for the whole sheet, so while it is true the animation is
                // drawn on every composed page, not just the current one.
                if (isPlaying) {
                    LottieAnimation(
                        composition = lottieComposition.value,
                        iterations = LottieConstants.IterateForever,
                        modifier = Modifier.align(Alignment.BottomEnd).size(SheetTopInset),
                    )
                }
            }
        }
        // The button is hidden when the pack is already selected; on click it first reports the
        // pack, then hides the sheet. One speaker picks the singular label, two pick the plural.
        if (!isPressed) {
            Spacer(modifier = Modifier.height(24.dp))
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth(),
                text = stringResource(
                    if (speakers.size == 1) {
                        R.string.account_settings_select_audio_speaker
                    } else {
                        R.string.select_audio_speakers
                    },
                ),
                onClick = {
                    onClosePack()
                    onLaunchCustomTab()
                },
            )
        }
        // The indicator is only drawn for packs with more than one speaker, since a single page
        // needs none.
        if (speakers.size > 1) {
            Spacer(modifier = Modifier.height(32.dp))
            HorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = speakers.size,
                activeColor = PagerIndicatorActive,
            )
        }
    }
}
