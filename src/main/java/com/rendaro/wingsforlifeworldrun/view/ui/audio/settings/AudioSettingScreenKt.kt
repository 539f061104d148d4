/*
 * Renders the audio settings screen: a top bar with a back button, one or two lists of selectable
 * audio packs around a header block, a snackbar host for errors and a loading overlay, all read
 * from the view model's stateHolder. The screen reads error, isLoading and the nullable state
 * model, and sends user actions back through selectAudioPack, clearError and setAudioConfirmed.
 * Each pack row is drawn by the private item composable, which builds a sized image URL from the
 * global config, loads it with Coil, and chooses among a checkmark, a progress ring and a spinner
 * from the row's selection flag and download progress.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.DividerColor
import com.rendaro.wingsforlifeworldrun.view.theme.ImageBackground
import com.rendaro.wingsforlifeworldrun.view.theme.ItemBackground
import com.rendaro.wingsforlifeworldrun.view.theme.ProgressColor
import com.rendaro.wingsforlifeworldrun.view.theme.ScreenBackground
import com.rendaro.wingsforlifeworldrun.view.theme.SelectedItemBackground
import com.rendaro.wingsforlifeworldrun.view.theme.TagColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.RoundedCornerTag
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBuffix
import com.rendaro.wingsforlifeworldrun.view.ui.common.loadingOverlay
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Used both as the drawn image size and, converted to pixels, as the size requested in the image
 * URL, so changing it changes both.
 */
private val imageSize = 42.dp

/**
 * Takes the ViewModelStoreOwner so the Hilt view model is scoped to the caller's owner rather than
 * to the nearest one; dismissCallback is invoked only from the back button.
 */
@Composable
fun AudioSettingScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    dismissCallback: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Passing the same owner returns the same view model instance across recompositions, so its
    // state survives them.
    val viewModel: AudioSettingViewModel = hiltViewModel(viewModelStoreOwner)
    val state = viewModel.stateHolder
    val lazyListState = rememberLazyListState()
    // Remembered so queued messages survive recomposition; the error effect writes to it and the
    // SnackbarHost below reads from it.
    val scaffoldState = remember { SnackbarHostState() }

    // Keyed on the error object, so the effect restarts whenever a different error arrives; a null
    // error does nothing.
    LaunchedEffect(state.error) {
        // The error is captured in a local before clearError is called, so the message is still
        // shown after clearing.
        state.error?.let { error ->
            viewModel.clearError()
            // Falls back to the generic string resource when the throwable carries no message.
            val errorMessage =
                error.message ?: context.getString(R.string.generic_error_snack_message)
            // showSnackbar suspends until the snackbar is dismissed; running it in the composition
            // scope means the effect does not wait for it, and a restart of the effect for a new
            // error does not cancel an already launched job.
            scope.launch {
                scaffoldState.showSnackbar(errorMessage)
            }
        }
    }

    // Keyed on Unit, so setAudioConfirmed runs once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        viewModel.setAudioConfirmed()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
    ) {
        Surface(modifier = Modifier.background(ItemBackground)) {
            // The title is uppercased with the device default locale; the trailing lambda supplies
            // the back button as the bar's content.
            TopBuffix(
                true,
                false,
                stringResource(R.string.audio_settings_title)
                    .uppercase(Locale.getDefault())
            ) {
                BackButton { dismissCallback() }
            }
        }
        // While state.state is null only the top bar, the snackbar host and the overlay are shown.
        state.state?.let { model ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                state = lazyListState
            ) {
                // The first section is emitted only when audio packs are enabled in the config; a
                // row counts as selected when its id equals selectedId, and its progress is looked
                // up by id, giving null when the map has no entry.
                if (model.settings.config.audioPacksEnabled) {
                    item { CardDivider() }
                    items(model.pack) { item: AudioPack ->
                        AudioSettingSelectableItem(
                            model.settings.config,
                            item.id == model.settings.selectedId,
                            item,
                            model.settings.progress[item.id]
                        ) {
                            // The row only calls this when it is not already selected, so tapping
                            // the current pack does nothing.
                            viewModel.selectAudioPack(item)
                        }
                        Divider(
                            color = DividerColor,
                            thickness = 1.dp
                        )
                    }
                }
                // The header block is emitted whether or not either pack list is shown.
                item {
                    CardDivider()
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(24.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = stringResource(R.string.audio_settings_packs_header)
                                    .uppercase(Locale.getDefault()),
                                modifier = Modifier.padding(end = 13.dp),
                                style = MaterialTheme.typography.h3
                            )
                            // The tag and the description below are both hidden while
                            // isDownloading is true.
                            if (!model.isDownloading) {
                                RoundedCornerTag(R.string.audio_settings_packs_tag, TagColor)
                            }
                        }
                        if (!model.isDownloading) {
                            // The count falls back to 0 when defaultAudioPackIds or its additional
                            // field is null, so the description always gets a number.
                            Text(
                                text = stringResource(
                                    R.string.audio_settings_packs_description,
                                    model.settings.config.defaultAudioPackIds?.additional?.count ?: 0
                                ),
                                modifier = Modifier.padding(top = 5.dp),
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }
                    Divider(
                        color = DividerColor,
                        thickness = 1.dp
                    )
                }
                // The second list is emitted only while isDownloading, and here selection is
                // compared against selectedPacksId instead of selectedId.
                if (model.isDownloading) {
                    items(model.packs) { item: AudioPack ->
                        AudioSettingSelectableItem(
                            model.settings.config,
                            item.id == model.settings.selectedPacksId,
                            item,
                            model.settings.progress[item.id]
                        ) {
                            viewModel.selectAudioPack(item)
                        }
                        Divider(
                            color = DividerColor,
                            thickness = 1.dp
                        )
                    }
                }
            }
        }
    }

    // Bottom padding keeps the snackbar 12dp above the bottom edge.
    SnackbarHost(
        hostState = scaffoldState,
        modifier = Modifier.padding(bottom = 12.dp)
    ) { data ->
        Snackbar(data)
    }

    // Called last, with the loading flag read from the same stateHolder as the rest of the screen.
    loadingOverlay(state.isLoading)
}

/**
 * Draws one pack row; the three trailing widgets share one anchor 27dp from the end. Traced cases
 * for a selected row: progress 0 shows only the spinner, 0.4 shows only the ring at 40%, 1 shows
 * only the checkmark, and null shows the checkmark. An unselected row always shows the unselected
 * checkmark icon, whatever its progress.
 */
@Composable
private fun AudioSettingSelectableItem(
    config: GlobalConfig,
    itemSelected: Boolean,
    audioPack: AudioPack,
    progress: Float?,
    itemClicked: () -> Unit
) {
    val density = LocalDensity.current
    // The URL is built only when the pack has an image URL; otherwise it stays null and the
    // placeholder drawable is painted.
    val url: String? = audioPack.details.imageUrl?.let {
        // toPx() scales by screen density and toInt() truncates, e.g. 42dp at density 2.625 is
        // 110.25px, sent as 110.
        val dimensionValueHeight = with(density) {
            imageSize.toPx().toInt()
        }
        val dimensionValueWidth = with(density) {
            imageSize.toPx().toInt()
        }
        // The same pixel value goes in for height and width, since the image is drawn square.
        config.imageUrl(dimensionValueHeight, dimensionValueWidth, it)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (itemSelected) SelectedItemBackground else ItemBackground)
            .clickable { if (itemSelected.not()) itemClicked() }
            .padding(horizontal = 0.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Six references are destructured here, one per child constrained below.
            val (image, title, subtitle, checkmark, progressIndicator, loadingIndicator) = createRefs()

            // The Coil painter is only created for a non-null URL.
            val itemPainter: Painter? = url?.let {
                val imageLoader = LocalImageLoader.current
                rememberImagePainter(
                    request = ImageRequest.Builder(
                        LocalContext.current
                    )
                        .data(it)
                        .build(),
                    imageLoader = imageLoader
                )
            }
            Image(
                painter = itemPainter ?: painterResource(id = R.drawable.audio_pack_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .size(imageSize)
                    .constrainAs(image) {
                        // With 19dp above and below the 42dp image, the row is 80dp tall when the
                        // image is its tallest child.
                        start.linkTo(parent.start, 27.dp)
                        top.linkTo(parent.top, 19.dp)
                        bottom.linkTo(parent.bottom, 19.dp)
                    }
                    .clip(CircleShape)
                    .background(ImageBackground)
            )
            // The title is the language's display name in the default locale, uppercased, e.g.
            // languageIso "de" under an English default locale gives "GERMAN".
            Text(
                text = Locale.forLanguageTag(audioPack.languageIso)
                    .displayName
                    .uppercase(Locale.getDefault()),
                modifier = Modifier.constrainAs(title) {
                    // Title and subtitle are chained between the image's top and bottom, so the
                    // pair is centred against the image.
                    top.linkTo(image.top)
                    bottom.linkTo(subtitle.top)
                    start.linkTo(image.end, 15.dp)
                    end.linkTo(checkmark.start, 15.dp)
                    // fillToConstraints caps the text width so long titles stop 15dp before the
                    // checkmark instead of running under it.
                    width = Dimension.fillToConstraints
                },
                style = MaterialTheme.typography.h5
            )
            Text(
                text = audioPack.details.name,
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    bottom.linkTo(image.bottom)
                    start.linkTo(image.end, 15.dp)
                    end.linkTo(checkmark.start, 15.dp)
                    width = Dimension.fillToConstraints
                },
                style = MaterialTheme.typography.body1
            )

            // Hidden while the selected pack is still downloading
            Image(
                painter = painterResource(
                    id = if (itemSelected) R.drawable.ic_audio_pack_selected else R.drawable.ic_audio_pack_unselected
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .constrainAs(checkmark) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, 27.dp)
                        // For example, a selected row at progress 0.5 hides the checkmark, while
                        // at exactly 1f it shows again.
                        visibility = if (itemSelected && progress != null && progress != 1f) {
                            Visibility.Invisible
                        } else {
                            Visibility.Visible
                        }
                    }
            )

            // Download progress, shown while it is between 0 and 1
            CircularProgressIndicator(
                progress = progress ?: 0f,
                modifier = Modifier
                    .size(20.dp)
                    .constrainAs(progressIndicator) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, 27.dp)
                        // The null fallback to 0f only feeds the indicator value; with null
                        // progress the ring is invisible anyway.
                        visibility = if (itemSelected && progress != null && progress > 0f && progress < 1f) {
                            Visibility.Visible
                        } else {
                            Visibility.Invisible
                        }
                    },
                color = ProgressColor,
                strokeWidth = 2.dp
            )

            // Indeterminate indicator before the download has made progress
            CircularProgressIndicator(
                modifier = Modifier
                    .size(20.dp)
                    .constrainAs(loadingIndicator) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, 27.dp)
                        // Compared with exact equality, so any positive progress, however small,
                        // switches over to the determinate ring.
                        visibility = if (itemSelected && progress == 0f) Visibility.Visible else Visibility.Invisible
                    },
                color = ProgressColor,
                strokeWidth = 2.dp
            )
        }
    }
}
