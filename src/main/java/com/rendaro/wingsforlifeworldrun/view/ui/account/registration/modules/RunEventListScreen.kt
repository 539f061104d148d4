/*
 * Renders the run-event list used during registration: a search field, an optional
 * individual-event card, organized events laid out two per row, a no-results message and a paging
 * load footer. The search state lives in remembered values inside RunEventListScreen. Typing only
 * updates the local query. Submitting the search sets results mode and passes the query to
 * onUpdateSearch, and closing clears it again. Image pixel sizes are computed from the screen
 * width and passed down, so the size requested through GlobalConfig.getImageUrl matches the size
 * at which each tile is drawn.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import coil.compose.rememberImagePainter
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.FeedFormatter
import com.rendaro.wingsforlifeworldrun.view.ui.common.SearchTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.SelfAdjustableSingleLineText
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.addLoadingFooter
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Width-to-height ratio of an organized event tile, so tiles are slightly taller than wide; it
 * sets both the tile's aspectRatio and the pixel height requested for its image.
 */
private const val RUN_EVENT_ORGANIZED_IMAGE_RATIO = 0.94011974f
/**
 * Ratio for the individual-event banner, about twice as wide as tall; for example, a 624 px width
 * requests a height of 318 px.
 */
private const val FEED_ITEM_IMAGE_RATIO = 1.9580839f

@Composable
fun RunEventListScreen(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    item: RunEventItem?,
    organizedRunEvents: LazyPagingItems<RunEventItem>,
    isSearchVisible: Boolean,
    onUpdateSearch: (String?) -> Unit,
    onBackClicked: () -> Unit,
    onRunEventClicked: (String) -> Unit
) {
    // Used only to run the search submission from the onSearch callback.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // Remembered so the same FocusRequester stays attached to the search field across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    val listState = rememberLazyListState()

    // True once a search has been submitted, which puts the list in results mode: the individual
    // event is hidden and the no-results message may appear. Only onClose sets it back to false.
    val searchViewVisibility = remember { mutableStateOf(false) }
    // Tracked so the no-results message stays hidden while the user is still editing the field.
    val isSearchFocused = remember { mutableStateOf(false) }
    // Null means nothing has been typed; orEmpty converts it wherever a String is needed.
    val searchQuery = remember { mutableStateOf<String?>(null) }

    val screenWidth = LocalConfiguration.current.screenWidthDp
    val density = LocalDensity.current
    // Two organized events share one row, so each image takes half the screen minus the gaps.
    val organizedRunEventImageWidth = with(density) { (screenWidth.dp / 2 - 30.dp).toPx() }.toInt()
    // For a 360 dp screen at density 2, the width is (180 - 30) * 2 = 300 px and the height is 300
    // / 0.94011974, truncated to 319 px.
    val organizedRunEventImageHeight = (organizedRunEventImageWidth / RUN_EVENT_ORGANIZED_IMAGE_RATIO).toInt()

    // The title follows the isSearchVisible parameter, not the local searchViewVisibility flag.
    val screenTitle = when {
        isSearchVisible -> stringResource(StringResources.runEventListSearchTitle)
        else -> stringResource(StringResources.runEventListTitle)
    }

    Column(Modifier.background(AppColors.background())) {
        TopBox(
            title = screenTitle.uppercase(Locale.getDefault()),
            leading = {
                BackButton(onClick = onBackClicked)
            }
        )

        SearchTextField(
            contentPadding = PaddingValues(horizontal = 16.dp),
            focusRequester = focusRequester,
            text = searchQuery.value.orEmpty(),
            onValueChange = {
                searchQuery.value = it
            },
            onSearch = {
                scope.launch {
                    // Results mode is switched on before the caller reloads the data, and clearing
                    // focus then sets isSearchFocused to false, so the empty-result check can
                    // pass.
                    searchViewVisibility.value = true
                    onUpdateSearch(searchQuery.value)
                    focusManager.clearFocus()
                }
            },
            true,
            onClose = {
                if (searchViewVisibility.value) {
                    // The query is reset and the caller told only if a search was submitted;
                    // closing before any submission keeps the typed text and makes no callback.
                    searchQuery.value = null
                    onUpdateSearch(null)
                }
                searchViewVisibility.value = false
                focusManager.clearFocus()
            },
            onFocusChanged = {
                isSearchFocused.value = it
            }
        )

        Divider(
            color = AppColors.divider()
        )

        LazyColumn(
            modifier = Modifier
                .background(AppColors.background())
                .padding(horizontal = 24.dp),
            state = listState
        ) {
            // The no-results item needs all four conditions. Requiring the refresh state to be
            // NotLoading keeps it hidden while the first page is still loading or has failed.
            if (searchViewVisibility.value && !isSearchFocused.value && organizedRunEvents.itemCount == 0 &&
                organizedRunEvents.loadState.source.refresh is LoadState.NotLoading
            ) {
                item {
                    NoRunEventResults(searchQuery = searchQuery.value.orEmpty())
                }
            } else if (organizedRunEvents.itemCount > 0) {
                item {
                    Spacer(Modifier.height(24.dp))
                }
            }

            // The individual event is shown above the organized rows, and only outside search
            // results.
            item?.let { runningEvent ->
                if (!searchViewVisibility.value) {
                    item {
                        IndividualRunEventRow(
                            config = config,
                            runEvent = runningEvent,
                            onRunEventClicked =  onRunEventClicked
                        )
                    }
                }
            }

            // Loaded items are paired into rows; for example, five items give the rows [a,b],
            // [c,d] and [e]. takeIf skips adding an items block with zero rows.
            organizedRunEvents.itemSnapshotList.items.chunked(2).takeIf { it.isNotEmpty() }?.let {
                items(it.size) { index ->
                    OrganizedRunEventRow(
                        config = config,
                        blockedCountryFlags = blockedCountryFlags,
                        runEvents = it[index],
                        imageWidth = organizedRunEventImageWidth,
                        imageHeight = organizedRunEventImageHeight,
                        onRunEventClicked =  onRunEventClicked
                    )
                }
            }

            // The rows above are drawn from the snapshot; these items only keep the paging loads going.
            items (
                items = organizedRunEvents
            ) { }

            // Added after all rows, so any loading indicator appears at the end of the list.
            addLoadingFooter(organizedRunEvents)
        }
    }
}

/**
 * Lays out one or two organized tiles side by side. first() would throw on an empty list, but
 * chunked never produces one.
 */
@Composable
fun OrganizedRunEventRow(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    runEvents: List<RunEventItem>,
    imageWidth: Int,
    imageHeight: Int,
    onRunEventClicked: (String) -> Unit
) {
    Row {
        OrganizedRunEventContent(
            config = config,
            blockedCountryFlags = blockedCountryFlags,
            runEvent = runEvents.first(),
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            onRunEventClicked =  onRunEventClicked
        )

        // With an odd item count, the last row has a single tile, aligned to the start.
        runEvents.getOrNull(1)?.let {
            Spacer(Modifier.width(12.dp))

            OrganizedRunEventContent(
                config = config,
                blockedCountryFlags = blockedCountryFlags,
                runEvent = it,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                onRunEventClicked =  onRunEventClicked
            )
        }
    }
}

@Composable
private fun OrganizedRunEventContent(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    runEvent: RunEventItem,
    imageWidth: Int,
    imageHeight: Int,
    onRunEventClicked: (String) -> Unit
) {
    // The pixel width is converted back to dp, so the tile's on-screen width equals the width
    // requested from the image service.
    Column(modifier = Modifier.width(with(LocalDensity.current) { imageWidth.toDp() })) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(RUN_EVENT_ORGANIZED_IMAGE_RATIO)
                .clickable {
                    onRunEventClicked(runEvent.id)
                }
        ) {
            // A null config or a blank URL leaves imageUrl null, and the tile then shows a flat
            // placeholder color.
            val imageUrl = config?.getImageUrl(
                imageWidth,
                imageHeight,
                runEvent.image.assetId
            )?.takeIf {
                it.isNotBlank()
            }

            Image(
                painter = imageUrl?.let {
                    rememberImagePainter(it)
                } ?: ColorPainter(AppColors.placeholder()),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                // Events with a badge are dimmed so the badge stands out.
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(6.dp))
                    .background(AppColors.placeholder())
                    .alpha(if (runEvent.badges.isNotEmpty()) 0.4f else 1f)
            )

            // Only the first badge is drawn: a background image stretched across the tile's width,
            // with the uppercased label centered over it and tilted by -3 degrees.
            runEvent.badges.firstOrNull()?.let { badge ->
                Image(
                    painter = painterResource(id = DrawableResources.runEventBadgeBackground),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(horizontal = 0.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.Center)
                )
                SelfAdjustableSingleLineText(
                    text = badge.label.uppercase(Locale.getDefault()),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.Center)
                        .rotate(-3f),
                    style = MaterialTheme.typography.body1.copy(color = AppColors.background())
                )
            }
        }

        Spacer(Modifier.height(12.dp))

        // When countryFlag returns null, the title is shown alone; otherwise the returned value
        // comes first, followed by two spaces.
        val region = FeedFormatter.countryFlag(runEvent.location?.countryCode, blockedCountryFlags)

        val text = when {
            region != null -> "$region  ${runEvent.title.uppercase(Locale.getDefault())}"
            else ->  runEvent.title.uppercase(Locale.getDefault())
        }

        // Limited to one line and ellipsized, so long titles don't change the tile height and both
        // tiles in a row stay the same size.
        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Shows the single individual event as a full-width banner with an icon and a localized label
 * beneath it.
 */
@Composable
fun IndividualRunEventRow(
    config: GlobalConfig?,
    runEvent: RunEventItem,
    onRunEventClicked: (String) -> Unit
) {
    Column {
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current
        // The 48 dp removed matches the LazyColumn's 24 dp horizontal padding on each side. For a
        // 360 dp screen at density 2, this gives 624 px, and a requested height of 624 /
        // 1.9580839, truncated to 318 px.
        val imageWidth = with(density) {
            (configuration.screenWidthDp.dp - 48.dp).toPx()
        }

        val imageUrl = config?.getImageUrl(
            imageWidth.toInt(),
            (imageWidth / FEED_ITEM_IMAGE_RATIO).toInt(),
            runEvent.image.assetId
        )?.takeIf {
            it.isNotBlank()
        }

        // Only the banner image is clickable; the label row below it does not respond to taps.
        Image(
            painter = imageUrl?.let {
                rememberImagePainter(it)
            } ?: ColorPainter(AppColors.placeholder()),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(FEED_ITEM_IMAGE_RATIO)
                .clip(RoundedCornerShape(6.dp))
                .background(AppColors.placeholder())
                .clickable {
                    onRunEventClicked(runEvent.id)
                }
        )

        Spacer(Modifier.height(12.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(8.dp))

            Image(
                painter = painterResource(id = DrawableResources.individualRunEventIcon),
                contentDescription = null
            )

            Spacer(Modifier.width(8.dp))

            // The weight makes the label fill the width left after the icon and the spacers.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(StringResources.individualRunEventLabel).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.body1
            )
        }

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Message shown in results mode when a finished load returned no items. The query is inserted into
 * the title string resource, and the 92 dp top padding keeps the message clear of the search
 * field.
 */
@Composable
fun NoRunEventResults(searchQuery: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, top = 92.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(StringResources.noRunEventResultsTitle, searchQuery).uppercase(Locale.getDefault()),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )

        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(StringResources.noRunEventResultsMessage),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(
                color = AppColors.secondaryText(),
                fontWeight = FontWeight.Normal
            )
        )
    }
}
