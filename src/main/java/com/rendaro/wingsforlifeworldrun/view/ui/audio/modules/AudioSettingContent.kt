/*
 * Composes the audio sheet's settings list and a modal bottom sheet that previews one pack's
 * speakers. AudioSettingContent owns the snackbar host and the selectedPack state. Three effects
 * react to a new error, to the sheet's visibility and to the picked pack, keeping the sheet and
 * the pick in step. AudioPackListBuilder adds the list items in a fixed order, and each pack row
 * reads its download state from the config's progress map and reports download errors as snacks.
 * The preview sheet pages through the pack's speakers and plays its preview snippet with an
 * ExoPlayer of its own, separate from the run's audio.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.audio.AudioDownloadStatus
import app.audio.AudioOff
import app.audio.AudioPlaying
import app.config2.AudioDownloadState
import app.config2.DownloadError
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetData
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.DownButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PilledTabRow
import com.rendaro.wingsforlifeworldrun.view.ui.common.countryFlagEmoji
import com.rendaro.wingsforlifeworldrun.view.ui.common.noRippleClickable
import java.util.Locale

/** Size of a speaker's avatar in a pack row; a second avatar starts 32 dp in and overlaps it. */
private val audioPackAvatarSize = 48.dp

/** Size at which the preview sheet shows a speaker, and at which its image is requested. */
private val SpeakerImageSize = 130.dp

/**
 * The audio settings of the audio sheet: music apps, the entertainment layer slider, the race-day
 * and training tabs with their packs, and a bottom sheet that previews a pack's speakers.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AudioSettingContent(
    audioState: UiState<AudioSheetData>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    onClearError: () -> Unit,
    sheetState: ModalBottomSheetState,
    onLayerSelected: (AudioLayer) -> Unit,
    onPackSelected: (AudioPack) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The pack whose speakers the preview sheet shows; setting it opens the sheet.
    val selectedPack = remember { mutableStateOf<AudioPack?>(null) }

    // Keyed on the error, so each new error is handled once. The handler gets the clear callback,
    // the scope and the host on which to show the error.
    LaunchedEffect(audioState.error) {
        AudioSettingContentErrorEffect(audioState, onClearError, scope, snackbarHostState, context)
    }
    // Each of these two effects keys on one side of the pairing, the sheet's visibility or the
    // picked pack. A change on either side therefore re-runs only the matching sync.
    LaunchedEffect(sheetState.isVisible) { ClearSelectedPackIfHidden(sheetState, selectedPack) }
    LaunchedEffect(selectedPack.value) { SyncSheetWithSelectedPack(sheetState, selectedPack) }
    // Back closes the sheet only while it is visible. Otherwise the press goes to the next
    // handler, such as one that closes the whole audio sheet.
    BackHandler(enabled = sheetState.isVisible, onBack = AudioSettingContentDismissAction(scope, sheetState))

    // The sheet content is composed even while the sheet is hidden, so SheetContent must cope with
    // no pack being picked.
    ModalBottomSheetLayout(
        sheetContent = { SheetContent(audioState, selectedPack, onPackSelected, scope, sheetState) },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    ) {
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize().background(ThemeColors.White)) {
                DownButton(onClick = ClickAction(onDismiss))
                // The list needs the loaded data; until then only the close button shows.
                if (audioState.data != null) {
                    // weight(1f) gives the list the height left below the close button, so it
                    // scrolls within the column.
                    LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                        // The builder is a function of LazyListScope and is invoked with the
                        // list's scope. It rechecks the data itself and adds nothing while it is
                        // null.
                        AudioPackListBuilder(
                            audioState, onLayerSelected, selectedTab, onTabSelected, onPackSelected,
                            selectedPack, scope, snackbarHostState, context,
                        )(this)
                    }
                }
            }
            // The host sits at the bottom above the navigation bar, over the list. Its snack
            // renderer gets the "<message>|<type>" strings built by showErrorSnack.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
                snackbar = messageStateLambda,
            )
        }
    }
}

/** Content of the preview sheet for the pack picked in [selectedPack]. */
@Composable
internal fun SheetContent(
    audioState: UiState<AudioSheetData>,
    selectedPack: MutableState<AudioPack?>,
    onPackSelected: (AudioPack) -> Unit,
    scope: kotlinx.coroutines.CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    // Before the data loads, config is null and both id comparisons are false, so any picked pack
    // counts as not in use and its select button shows.
    val config = audioState.data?.config
    val pack = selectedPack.value
    // The pack is in use when it is the selected race-day or training pack.
    val isPackInUse = pack != null &&
        (pack.id == config?.selectedRaceAudioPackId || pack.id == config?.selectedTrainingAudioPackId)
    // Without data the status falls back to AudioOff, which is not AudioPlaying, so the preview's
    // play button can still appear.
    PreviewAudioPackContent(
        config?.globalConfig,
        config?.audioStatus ?: AudioOff,
        isPackInUse,
        pack,
        PackSelectAction(onPackSelected, selectedPack),
        ShowSheetAction(scope, sheetState),
    )
    // The sheet needs some content even while no pack is picked.
    if (pack == null) Spacer(Modifier.height(1.dp))
}

/** The items of the audio settings list, in a fixed order. */
internal class AudioPackListBuilder(
    private val uiStateRef: UiState<AudioSheetData>,
    private val onLayerSelected: (AudioLayer) -> Unit,
    private val sheetIndex: Int,
    private val onTabSelected: (Int) -> Unit,
    private val onPackSelected: (AudioPack) -> Unit,
    private val multiAudioPicked: MutableState<AudioPack?>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    /**
     * Adds the items in order: music apps, then the layer slider, the header, one row per pack or
     * the empty message, and the navigation padding last.
     */
    override fun invoke(list: androidx.compose.foundation.lazy.LazyListScope) {
        // While the data is null nothing is added, not even the trailing navigation padding.
        val data = uiStateRef.data ?: return
        val musicStreams = data.config.globalConfig.musicStreams
        // The music row comes first whenever data exists. Its links are null when the config has
        // no music streams.
        list.item { MusicAppsContentItem(musicStreams?.spotify, musicStreams?.youtube) }
        // With no packs at all, only the music row and the padding are added: no layer slider,
        // header or empty message.
        if (data.audioPacks.isNotEmpty()) {
            list.item { EntertainmentLayerContentItem(data.config.enabledLayer, onLayerSelected) }
            list.item { AudioPackListHeaderItem(data, sheetIndex, onTabSelected) }
            // Tab 0 shows the race-day packs, the other the training packs, the one in use first.
            val packs = if (sheetIndex == 0) {
                // Tab 0 lists race-day packs only when isAudioEnabled is set, and any other tab
                // lists training packs only when isAudioCompact is set. With the flag off, the
                // list is empty and the empty message follows. The comparators put the selected
                // pack first, and sortedWith is stable, so the other packs keep their given order.
                if (data.isAudioEnabled) data.raceDayPacks().sortedWith(RaceDayPackOrder(data)) else emptyList()
            } else {
                if (data.isAudioCompact) data.prepRunPacks().sortedWith(PrepRunPackOrder(data)) else emptyList()
            }
            // Both callbacks are built once per list build and shared by every row.
            val packPicked = PackPicked(multiAudioPicked)
            val errorSnackShower = ErrorSnackShower(scope, snackbarHostState, context)
            // Rows are keyed by position only. When a newly selected pack moves to the front, each
            // slot is recomposed with the pack that now sits at its index.
            list.items(packs.size) { index ->
                AudioPackListItem(packs[index], data, sheetIndex, onPackSelected, packPicked, errorSnackShower)
            }
            // Added only when the current tab's filtered list is empty, for example on tab 0 with
            // audio disabled.
            if (packs.isEmpty()) list.item { AudioPackListEmptyItem(sheetIndex) }
        }
        // The final item keeps the last row clear of the navigation bar.
        list.item(content = navigationPaddingLambda)
    }
}

/**
 * Forwards to the item content. The LazyItemScope receiver only limits where these can be called.
 */
@Composable
internal fun LazyItemScope.MusicAppsContentItem(spotifyUrl: String?, youtubeMusicUrl: String?) =
    MusicAppsItemContent(spotifyUrl, youtubeMusicUrl)

@Composable
internal fun LazyItemScope.EntertainmentLayerContentItem(audioLayer: AudioLayer, onLayerSelected: (AudioLayer) -> Unit) =
    EntertainmentLayerItemContent(audioLayer, onLayerSelected)

/** Race-day packs, the selected race-day pack first. */
internal fun RaceDayPackOrder(audioState: AudioSheetData): Comparator<AudioPack> = SelectedRaceDayPackFirstComparator(audioState)

/** Training packs, the selected training pack first. */
internal fun PrepRunPackOrder(audioState: AudioSheetData): Comparator<AudioPack> = SelectedTrainingPackFirstComparator(audioState)

/** Divider, the title with the viewer's country and, in the training period, the race-day/training tabs. */
@Composable
internal fun AudioPackListHeaderItem(audioState: AudioSheetData, mode: Int, onModeChange: (Int) -> Unit) {
    // The header starts with a divider that separates it from the layer slider above.
    CardDivider()
    // The country code is turned into a name in the default locale, for example "DE" becomes
    // "Germany" in an English locale. An unknown viewer country gives an empty string, so the
    // title still formats.
    val country = audioState.config.globalConfig.viewerCountry?.countryIso2
        ?.let { Locale("", it).displayCountry }.orEmpty()
    Text(
        text = stringResource(R.string.select_audio_speakers_title, country).uppercase(Locale.getDefault()),
        modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 12.dp),
        style = MaterialTheme.typography.h3,
    )
    // The tabs show only in the training period. Outside it the list still follows the mode passed
    // in.
    if (audioState.config.isTrainingRunPeriod) {
        Spacer(Modifier.height(6.dp))
        PilledTabRow(
            listOf(
                stringResource(R.string.race_day_audio).uppercase(Locale.getDefault()),
                stringResource(R.string.training_audio).uppercase(Locale.getDefault()),
            ),
            false,
            androidx.compose.foundation.layout.PaddingValues(16.dp, 8.dp),
            mode,
            onModeChange,
        )
        Spacer(Modifier.height(6.dp))
    }
}

/** One pack row: tapping it selects the pack (mode 0 race day, else training), "view bios" previews it. */
@Composable
internal fun AudioPackListItem(
    pack: AudioPack,
    audioState: AudioSheetData,
    mode: Int,
    onSelect: (AudioPack) -> Unit,
    onPreview: (AudioPack) -> Unit,
    onDownloadError: (DownloadError, Boolean) -> Unit,
) {
    val config = audioState.config
    // Mode 0 compares with the race-day selection, and any other mode with the training selection,
    // matching the builder's tab choice.
    val selectedId = if (mode == 0) config.selectedRaceAudioPackId else config.selectedTrainingAudioPackId
    // Download state is looked up by pack id. A pack missing from the map gets null, which means
    // no download indicator.
    AudioPackItemContent(
        config.globalConfig,
        pack.id == selectedId,
        pack,
        config.audioDownloadProgress[pack.id],
        config.blockedCountryFlags,
        remember(onSelect, pack) { AudioPackSelectClick(onSelect, pack) },
        remember(onPreview, pack) { AudioPackRemoveClick(onPreview, pack) },
        onDownloadError,
    )
}

/**
 * A pack row: the speakers' avatars, language and flag, speaker names, "view bios" and the state
 * of the pack's download (check when selected, spinner or progress while downloading, error icons).
 */
@Composable
internal fun AudioPackItemContent(
    config: GlobalConfig,
    selected: Boolean,
    pack: AudioPack,
    downloadState: AudioDownloadState?,
    blockedCountryFlags: List<String>,
    onSelect: () -> Unit,
    onViewBios: () -> Unit,
    onDownloadError: (DownloadError, Boolean) -> Unit,
) {
    // Keyed on the download state, so the effect re-runs each time a new state object arrives,
    // such as one carrying an error.
    LaunchedEffect(downloadState) { audioPackItemDownloadEffect(downloadState, onDownloadError) }
    // The avatar size in pixels for the current density, for example 48 dp at density 2.0 gives 96
    // px. It is used as the fit size in the image URL.
    val avatarPx = with(LocalDensity.current) { audioPackAvatarSize.toPx() }.toInt()
    // The speaker's image comes first and the catcher car's second. A null image is skipped, so if
    // only the car has one it takes the first, unshifted slot.
    val avatars = listOfNotNull(pack.speaker.image, pack.catcherCar?.image)
        .map { config.buildFitUrl(avatarPx, avatarPx, it) }
    // Download indicators apply only to the selected pack. An unselected pack with a progress
    // entry counts as not downloading.
    val downloading = selected && downloadState != null
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(ThemeColors.White)
            .clickable(onClick = AudioPackItemClickAction(selected, downloadState, onSelect, onDownloadError))
            .padding(vertical = 16.dp)
    ) {
        val (imageRef, titleRef, speakersRef, biosRef, statusRef, progressRef, spinnerRef) = createRefs()
        // The text column starts at 26% of the row's width, leaving the left part for the avatars.
        val imageBreaker = createGuidelineFromStart(0.26f)
        Box(Modifier.constrainAs(imageRef, ConstrainSelectedLabelBlock(imageBreaker))) {
            // Each later avatar is shifted by 32 dp, so at 48 dp the second covers the last 16 dp
            // of the first.
            avatars.forEachIndexed { index, url ->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 32.dp * index)
                        .size(audioPackAvatarSize)
                        .border(2.dp, ThemeColors.avatarBorder, CircleShape)
                        .padding(2.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(R.drawable.profile_placeholder),
                    error = painterResource(R.drawable.profile_placeholder),
                )
            }
        }
        // A null flag, for a blocked or unknown country, adds nothing to the title.
        val flag = countryFlagEmoji(pack.country.iso2, blockedCountryFlags)
        Text(
            text = pack.language.nameLocal.uppercase(Locale.getDefault()) + flag?.let { " $it" }.orEmpty(),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(imageBreaker)
                // The title and the names fill the width up to 15 dp before the status icon.
                end.linkTo(statusRef.start, 15.dp)
                bottom.linkTo(speakersRef.top)
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.subtitle2,
        )
        // A catcher car adds " & " and its actor's name, so two speakers read "A & B".
        Text(
            text = pack.speaker.actorName + pack.catcherCar?.actorName?.let { " & $it" }.orEmpty(),
            modifier = Modifier.constrainAs(speakersRef) {
                top.linkTo(titleRef.bottom, 2.dp)
                start.linkTo(imageBreaker)
                end.linkTo(statusRef.start, 15.dp)
                bottom.linkTo(biosRef.top)
                width = Dimension.fillToConstraints
            },
            maxLines = 2,
            style = MaterialTheme.typography.body1,
        )
        // "View bios" has its own click without a ripple, separate from the row's click that
        // selects the pack.
        Text(
            text = stringResource(R.string.view_bios).uppercase(Locale.getDefault()),
            modifier = Modifier
                .constrainAs(biosRef) {
                    top.linkTo(speakersRef.bottom, 2.dp)
                    start.linkTo(imageBreaker)
                    bottom.linkTo(parent.bottom)
                }
                .noRippleClickable(onViewBios),
            style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.accent),
        )
        val error = downloadState?.error
        // The icon is chosen in this order. An error with progress 0 shows the error icon. An
        // error with some progress, even at 1, shows the exclamation. With no error, a selected
        // pack shows the check and any other pack the download icon.
        Image(
            painter = painterResource(
                when {
                    error != null && downloadState.progress == 0f -> R.drawable.ic_error
                    error != null && downloadState.progress > 0f -> R.drawable.ic_exclamation
                    selected -> R.drawable.ic_selected_check
                    else -> R.drawable.ic_download_pack
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .then(if (error != null && downloadState.progress > 0f) Modifier.padding(5.dp) else Modifier)
                .constrainAs(statusRef, ConstrainPriceLabelBlock(selected, downloadState)),
        )
        // The determinate ring is always composed but visible only while the selected pack's
        // progress is strictly between 0 and 1, for example at 0.4 but not at 0 or 1.
        CircularProgressIndicator(
            progress = downloadState?.progress ?: 0f,
            modifier = Modifier.size(20.dp).constrainAs(progressRef) {
                centerVerticallyTo(parent)
                end.linkTo(parent.end, 27.dp)
                // downloading already implies a non-null downloadState, which the !! relies on.
                visibility = if (downloading && downloadState!!.progress > 0f && downloadState.progress < 1f) {
                    Visibility.Visible
                } else {
                    Visibility.Invisible
                }
            },
            color = ThemeColors.accent,
            strokeWidth = 2.dp,
            backgroundColor = ThemeColors.track,
        )
        // Composed only while the download waits to start: its spinning never ends.
        if (downloading && downloadState!!.progress == 0f && downloadState.error == null) {
            // The spinner uses the same position as the ring, 27 dp from the end. The conditions
            // exclude each other, since the spinner needs progress 0 and the ring needs progress
            // above 0.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp).constrainAs(spinnerRef) {
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end, 27.dp)
                },
                color = ThemeColors.accent,
                strokeWidth = 2.dp,
            )
        }
    }
}

/** Shown when the tab has no packs: the stay-tuned image, a title and the tab's description. */
@Composable
internal fun AudioPackListEmptyItem(mode: Int) {
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.ic_stay_tuned), null, Modifier.size(32.dp))
        Text(
            text = stringResource(R.string.leaderboard_title_stay_tuned).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(vertical = 8.dp),
            style = MaterialTheme.typography.h5,
        )
        // Mode 0 uses the race-day description, and any other mode the training one.
        Text(
            text = stringResource(
                if (mode == 0) R.string.audio_speaker_raceday_speakers_empty_description
                else R.string.audio_speaker_training_empty_description
            ),
            style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center),
        )
    }
}

/**
 * The preview sheet: a page per speaker (image, play button for the pack's preview snippet, name
 * and description) and, unless the pack is in use, the button that selects it and closes the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PreviewAudioPackContent(
    globalConfig: GlobalConfig?,
    audioStatus: AudioDownloadStatus,
    isPackInUse: Boolean,
    pack: AudioPack?,
    onSelect: () -> Unit,
    onClose: () -> Unit,
) {
    // With no pack nothing is composed, which is why SheetContent adds its spacer in that case.
    pack ?: return
    // Held in state keyed on the pack, so the pages reset when another pack is previewed. There
    // are one or two speakers: the speaker, then the catcher car.
    val speakers = remember(pack) { mutableStateOf(listOfNotNull(pack.speaker, pack.catcherCar)) }
    val pagerState = rememberPagerState(pageCount = PreviewSpeakerCount(speakers))
    // The playing flag is keyed on the pack, so a newly previewed pack starts silent.
    val playing = remember(pack) { mutableStateOf(false) }
    val lottie = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.audio_on))
    // Composed before the layout so that playback follows the flag whether or not the play button
    // is showing.
    PreviewSnippetPlayer(pack.previewAudioSnippetUrl, playing)
    // Turning the page stops the snippet.
    LaunchedEffect(pagerState.currentPage) { playing.value = false }

    Column(
        Modifier.fillMaxWidth().padding(vertical = 24.dp).navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalPager(state = pagerState) { page ->
            val speaker = speakers.value[page]
            Column(Modifier.padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The image is requested at the same pixel size it is drawn, 130 dp at the current
                // density.
                val imagePx = with(LocalDensity.current) { SpeakerImageSize.toPx() }.toInt()
                Box(Modifier.size(SpeakerImageSize)) {
                    AsyncImage(
                        model = speaker.image?.let { globalConfig?.buildFitUrl(imagePx, imagePx, it) },
                        contentDescription = null,
                        modifier = Modifier.size(SpeakerImageSize).clip(CircleShape).background(ThemeColors.Slate),
                        placeholder = painterResource(R.drawable.profile_placeholder),
                        error = painterResource(R.drawable.profile_placeholder),
                    )
                    // The snippet can be heard unless the run's own audio is playing.
                    if (pack.previewAudioSnippetUrl != null && audioStatus != AudioPlaying) {
                        // Tapping toggles the shared flag, and the snippet player starts or stops
                        // to match.
                        Surface(
                            onClick = { playing.value = !playing.value },
                            modifier = Modifier.size(48.dp).align(Alignment.BottomEnd),
                            shape = CircleShape,
                            color = ThemeColors.White,
                            elevation = 4.dp,
                        ) {
                            // While playing, the button shows the looping audio animation.
                            // Otherwise it shows the play icon.
                            if (playing.value) {
                                LottieAnimation(
                                    composition = lottie.value,
                                    modifier = Modifier.size(48.dp),
                                    iterations = LottieConstants.IterateForever,
                                )
                            } else {
                                Icon(Icons.Filled.PlayArrow, null, tint = ThemeColors.Red)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
                Text(
                    text = speaker.actorName.uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h3.copy(fontWeight = FontWeight.Bold),
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = speaker.description,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // A pack already in use gets no select button, only its pages.
        if (!isPackInUse) {
            Spacer(Modifier.height(24.dp))
            // The label uses the singular form for a pack with one speaker and the plural form for
            // two. The click both selects the pack and closes the sheet.
            ActionButton(
                modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
                text = stringResource(
                    if (speakers.value.size == 1) R.string.account_settings_select_audio_speaker
                    else R.string.select_audio_speakers
                ),
                onClick = CombinedClickAction(onSelect, onClose),
            )
        }
    }
}

/** Plays [url] while [playing] is set; the flag falls back when the snippet ends. */
@Composable
private fun PreviewSnippetPlayer(url: String?, playing: MutableState<Boolean>) {
    val context = LocalContext.current
    // A new URL builds a new player. With a null URL nothing below runs, matching the play button
    // being hidden when there is no snippet.
    val player = remember(url) { url?.let { ExoPlayer.Builder(context).build() } } ?: return
    // Keyed on the player, so replacing it or leaving the composition releases the old one.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // When the snippet ends, the flag falls back to false. That turns the animation
                // back into the play icon and makes the effect below call stop.
                if (playbackState == Player.STATE_ENDED) playing.value = false
            }
        }
        player.addListener(listener)
        onDispose { player.release() }
    }
    // Each start sets the media item and prepares again, so the snippet plays from the beginning.
    // A false flag stops playback.
    LaunchedEffect(playing.value) {
        if (playing.value) {
            // The player exists only for a non-null url, which the !! relies on.
            player.setMediaItem(MediaItem.fromUri(url!!))
            player.prepare()
            player.play()
        } else {
            player.stop()
        }
    }
}

/**
 * Shows a download error as "<message>|<type>" (see messageStateLambda): an error snack when the
 * pack could not be loaded at all, an info snack when part of it was downloaded.
 */
internal suspend fun showErrorSnack(
    snackbarHostState: SnackbarHostState,
    error: DownloadError,
    isLoadError: Boolean,
    context: Context,
) {
    // The when covers each DownloadError case, mapping each to its own message. Any other error
    // falls under the generic snack text.
    val message = context.getString(
        when (error) {
            DownloadError.LowStorageError -> R.string.audio_download_low_storage
            DownloadError.NotConnectedError -> R.string.audio_download_not_connected
            DownloadError.GenericError -> R.string.generic_error_snack_message
        }
    )
    // For example, NotConnectedError with isLoadError true sends the not-connected text followed
    // by "|error", and partial progress sends "|info".
    snackbarHostState.showSnackbar(message + "|" + if (isLoadError) "error" else "info")
}
