/*
 * Shows a paged list of past runs under a top bar with a back button, inside a pull-to-refresh
 * container. RunHistoryScreen gets its LazyPagingItems from the caller. It reports whether the
 * list is empty each time the item count changes, and it passes refresh gestures and row taps, by
 * session id, back through callbacks. Each row, drawn by RunInformationItem, turns a RunSession's
 * result into date, distance, calorie and duration text beside a square static map thumbnail whose
 * URL comes from buildMapUrl.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.aboutyou.modules

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import coil.compose.rememberImagePainter
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.rendaro.wingsforlifeworldrun.domain.util.DurationFormatter
import com.rendaro.wingsforlifeworldrun.domain.util.FileUtils
import com.rendaro.wingsforlifeworldrun.model.race.RunResult
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.AppDimens
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.addLoadingFooter
import com.rendaro.wingsforlifeworldrun.view.ui.common.getLocalizedStringByFlag
import com.rendaro.wingsforlifeworldrun.view.ui.common.SelfAdjustableSingleLineText
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

@Composable
fun RunHistoryScreen(
    isMetric: Boolean,
    dismissCallback: () -> Unit,
    onRunSessionClicked: (String) -> Unit,
    runHistoryResults: LazyPagingItems<RunSession>,
    onLoading: (isEmpty: Boolean) -> Unit,
    onPulledToRefresh: () -> Unit
) {
    // The effect is keyed on the item count, so onLoading runs again only when the count changes.
    // It passes true while no items are loaded, for example before the first page arrives or when
    // the history is empty.
    LaunchedEffect(runHistoryResults.itemCount) {
        onLoading.invoke(runHistoryResults.itemCount == 0)
    }
    val lazyListState: LazyListState = rememberLazyListState()

    // The refresh indicator is driven by whether the Paging refresh load state is Loading, so it
    // follows the reload started by onPulledToRefresh.
    val pullRefreshState: SwipeRefreshState =
        rememberSwipeRefreshState(runHistoryResults.loadState.refresh == LoadState.Loading)

    Column(
        modifier = Modifier.fillMaxSize()
            .background(AppColors.screenBackground)
    ) {
        TopBox(
            showHeader = true,
            headerRadius = false,
            text = stringResource(StringResources.runHistoryTitle).uppercase(Locale.getDefault()),
            leadingContent = { BackButton(onClick = { dismissCallback() }) }
        )

        SwipeRefresh(
            state = pullRefreshState,
            onRefresh = onPulledToRefresh
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = lazyListState,
            ) {
                // Paging placeholders can arrive as null, and those slots draw nothing. A tap is
                // forwarded only when the session has a non-null id, so rows without an id do
                // nothing when clicked.
                items(runHistoryResults) { runSession ->
                    if (runSession != null) {
                        RunInformationItem(
                            runSession = runSession,
                            isMetric = isMetric,
                            onRunSessionClicked = { runSession.id?.let { onRunSessionClicked(it) } }
                        )
                    }
                }

                // The footer is added after the run items, so it renders below the last loaded
                // run.
                addLoadingFooter(this, runHistoryResults)
            }
        }
    }
}

@Composable
fun RunInformationItem(
    runSession: RunSession,
    isMetric: Boolean,
    onRunSessionClicked: () -> Unit
) {
    val context: Context = LocalContext.current
    // Uses the full month name, the day without padding and a four-digit year. It is null when
    // there is no result or start time, and the date label then shows an empty string.
    val dateFormat = runSession.result?.startTime?.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))
    // The duration is compared with 3600, the seconds in one hour. Only values strictly above it
    // use formatHours, so exactly 3600 goes to formatMinutes. A blank result becomes null, and
    // orEmpty later shows it as nothing.
    val timeFormat = runSession.result?.duration?.let { time ->
        if (time > TimeUnit.HOURS.toSeconds(1)) DurationFormatter.formatHours(time)
        else DurationFormatter.formatMinutes(time)
    }?.ifBlank { null }
    // The distance is truncated to Int before formatting, and blank output is turned into null
    // like the other fields.
    val distanceFormat = runSession.result?.distance?.let {
        FileUtils.formatDistance(it.toInt(), isMetric)?.ifBlank { null }
    }
    // When the distance is missing, this is just a space followed by the unit label.
    val distanceText = "${distanceFormat.orEmpty()} ${getLocalizedStringByFlag(isMetric)}"
    // A missing distance or duration falls back to 0, so formatCalories is always called even when
    // the session has no result.
    val caloryFormat = FileUtils.formatCalories(
        runSession.result?.distance?.toInt() ?: 0,
        runSession.result?.duration ?: 0L,
        isMetric
    )?.ifBlank { null }

    // A missing or blank title falls back to the default run title resource.
    val runTitle = runSession.runTitle?.title?.ifBlank { null } ?: stringResource(StringResources.defaultRunTitle)

    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
            .clickable { onRunSessionClicked() }
            .padding(horizontal = 24.dp, vertical = 16.dp),
    ) {
        val (
            mapBackground,
            runTitleLabel,
            dateLabel,
            runStatsLabel
        ) = createRefs()

        // The guideline sits at 18% of the row width and bounds the map thumbnail's right edge.
        val verticalGuideline = createGuidelineFromStart(0.18f)
        // Holds the map box's measured height in pixels. It starts at 0, so the map width is 0 on
        // the first pass until onGloballyPositioned stores the real height and triggers
        // recomposition.
        var heightValue by remember { mutableStateOf(0) }
        val heightDp: Dp = with(LocalDensity.current) { heightValue.toDp() }

        // The map width follows its measured height, keeping the thumbnail square.
        Box(
            modifier = Modifier
                .constrainAs(mapBackground) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(verticalGuideline)
                    height = Dimension.fillToConstraints
                    // The height fills the row between the parent's top and bottom, and the width
                    // copies that height, which keeps the thumbnail square.
                    width = Dimension.value(heightDp)
                }
                .onGloballyPositioned {
                    // Writing the state here causes a recomposition only when the measured height
                    // actually changes.
                    heightValue = it.size.height
                },
            contentAlignment = Alignment.Center
        ) {
            // The painter loads the URL from buildMapUrl, which is rebuilt on each composition
            // from the result's track point.
            Image(
                painter = rememberImagePainter(runSession.result?.buildMapUrl(context)),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
                    .clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop
            )
        }

        Text(
            text = runTitle.uppercase(Locale.getDefault()),
            modifier = Modifier
                .constrainAs(runTitleLabel) {
                    // The title spans from 12dp past the guideline to the start of the date label.
                    // It is cut to one ellipsized line, so a long title gives up space to the date
                    // rather than overlapping it.
                    start.linkTo(verticalGuideline, margin = 12.dp)
                    end.linkTo(dateLabel.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(runStatsLabel.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .padding(top = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1.copy(
                fontSize = with(LocalDensity.current) {
                    // The text size comes from a dp dimension resource, converted to sp with the
                    // current density.
                    dimensionResource(AppDimens.runTitleTextSize).toSp()
                }
            )
        )

        Text(
            text = dateFormat ?: "",
            modifier = Modifier
                .constrainAs(dateLabel) {
                    // The date is pinned to the right edge, aligned with the title's top and sized
                    // to its own content, so the title takes whatever width is left.
                    end.linkTo(parent.end)
                    top.linkTo(runTitleLabel.top)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
            textAlign = TextAlign.End,
            style = AppTypography.secondaryText.copy(color = AppColors.textColor)
        )

        // Joins distance, calories and time, each followed by its uppercased label and separated
        // by a middle dot. A missing value leaves a blank before its label instead of removing the
        // segment.
        SelfAdjustableSingleLineText(
            text = "${distanceText.uppercase(Locale.getDefault())} \u0387 ${caloryFormat.orEmpty()} ${
                stringResource(StringResources.caloriesLabel).uppercase(Locale.getDefault())
            } \u0387 ${timeFormat.orEmpty()} ${stringResource(StringResources.timeLabel).uppercase(Locale.getDefault())}",
            modifier = Modifier
                .constrainAs(runStatsLabel) {
                    start.linkTo(verticalGuideline, margin = 12.dp)
                    end.linkTo(parent.end)
                    // The stats line sits 8dp below the title and stretches down to the row's
                    // bottom, sharing the title's left edge at the guideline.
                    top.linkTo(runTitleLabel.bottom, margin = 8.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            style = MaterialTheme.typography.body1.copy(color = AppColors.textColor)
        )
    }
}

// Static map image URL centered on the run's track point.
private fun RunResult.buildMapUrl(context: Context): String {
    // The parameters are appended straight after this base string with no separator, so the
    // resource's own ending decides how the query begins.
    val pointUrl = context.resources.getString(StringResources.mapsBaseUrl)

    // Latitude and longitude are written in that order, separated by a comma and a space.
    val center = "center=${trackPoint?.lat}, ${trackPoint?.lon}"
    val zoom = "&zoom=17"
    val size = "&size=400x400"
    // The map labels follow the device's default language code.
    val language = "&language=${Locale.getDefault().language}"
    val key = "&key=" + context.resources.getString(StringResources.mapsApiKey)

    // The final URL puts the base first, followed by center, zoom, size, language and key in that
    // order.
    return "$pointUrl$center$zoom$size$language$key"
}
