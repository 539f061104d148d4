/*
 * Renders a Jetpack Compose run-history card. RunHistoryCard shows a populated card for the latest
 * run when one exists, or an empty card with an optional start button otherwise, and always
 * appends a divider. The populated path shows a title, one large item for the latest run and up to
 * three compact rows of older runs. A view-all button appears when more than three older runs
 * exist. The large item formats date, duration, distance and pace, draws the track on a
 * non-interactive Google map and fits the camera to the track once the map has a size. Its
 * measured width sets the height of a background image and of a transparent overlay that passes
 * the latest run to the click callback.
 */
@file:JvmName("RunHistoryCardKt")

package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.location.Location
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceDefault
import com.rendaro.wingsforlifeworldrun.domain.util.formatDuration
import com.rendaro.wingsforlifeworldrun.domain.util.formatPace
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.config2.RunHistoryData
import app.config2.RunSessionData

/**
 * Entry point. A null history and a history whose latestRun is null both lead to the empty card,
 * so olderRuns is never shown without a latest run.
 */
@Composable
fun RunHistoryCard(
    runHistoryData: RunHistoryData?,
    isMetric: Boolean = true,
    isGermanRegion: Boolean,
    onViewAllClicked: () -> Unit,
    onRunSessionClicked: (RunSession) -> Unit,
    onStartRunSessionClicked: () -> Unit,
    showLiveFeature: Boolean,
) {
    val latestRun = runHistoryData?.latestRun
    if (latestRun != null) {
        RunHistoryCardContent(
            runSessionData = latestRun,
            olderRuns = runHistoryData.olderRuns,
            isMetric = isMetric,
            onViewAllClicked = onViewAllClicked,
            onRunSessionClicked = onRunSessionClicked,
        )
    } else {
        // isGermanRegion is passed as showStartARunButton, so the start button appears only when
        // that flag is true. showLiveFeature only controls the fallback image.
        EmptyRunHistoryCard(showLiveFeature, isGermanRegion, onStartRunSessionClicked)
    }
    // Appended after either branch, so the divider is present whether or not any run exists.
    CardDivider()
}

/**
 * Lays out the title, the large latest-run item, the older-run rows and the view-all button in one
 * column. isMetric controls unit formatting for the large item and is also passed as
 * enableDetailedStats to each older-run row.
 */
@Composable
fun RunHistoryCardContent(
    runSessionData: RunSessionData,
    olderRuns: List<RunSession>?,
    isMetric: Boolean,
    onViewAllClicked: () -> Unit,
    onRunSessionClicked: (RunSession) -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(ThemeColors.WhiteAlt)
    ) {
        Text(
            text = stringResource(R.string.run_activity_title).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(top = 24.dp, bottom = 12.dp, start = 24.dp, end = 24.dp),
            style =
                MaterialTheme.typography.h6.copy(
                    fontSize = with(LocalDensity.current) {
                        // Dp.toSp divides by the font scale, so the title keeps the pixel size of
                        // the dimension resource and does not grow with the user's font setting.
                        dimensionResource(R.dimen.run_activity_title_card_font_size).toSp()
                    },
                ),
        )

        RunSessionBigItem(
            runSessionData,
            isMetric = isMetric,
            onRunSessionClicked = onRunSessionClicked,
        )

        // Shows at most three older runs. For example, five runs give three rows. An empty list
        // gives no rows but still adds the 12dp spacer, and a null list adds neither.
        olderRuns?.take(3)?.let { runSessions ->
            runSessions.forEach { runSession ->
                RunSessionItem(
                    runSession = runSession,
                    enableDetailedStats = isMetric,
                    onClick = onRunSessionClicked,
                )
            }
            Spacer(Modifier.height(12.dp))
        }

        // The button uses the full list size, not the truncated one. Exactly three older runs show
        // three rows and no button, while four show three rows plus the button.
        if (olderRuns != null && olderRuns.size > 3) {
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = ThemeColors.White,
                    ),
                text = stringResource(R.string.team_feed__view_all),
                onClick = onViewAllClicked,
            )

            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Builds the large latest-run item. Each stat falls back to the time placeholder string when its
 * source value is null or formats to a blank string. The whole Box reports its width so the
 * background image and the click overlay can be sized from it.
 */
@Composable
fun RunSessionBigItem(
    runSessionData: RunSessionData,
    isMetric: Boolean,
    onRunSessionClicked: (RunSession) -> Unit,
) {
    val context = LocalContext.current
    // Uses the formatter's default locale for the month name, for example "Mar 5, 2023". A null
    // start time yields null, which is later shown as an empty text.
    val startDate = runSessionData.runSession.result.startDateTime?.format(DateTimeFormatter.ofPattern("MMM d, yyyy"))
    // A null duration skips formatting, and a blank formatted result is treated the same way, so
    // both show the placeholder.
    val duration =
        runSessionData.runSession.result
            .duration
            ?.let { formatDuration(it) }
            .takeUnless { it.isNullOrBlank() }
            ?: stringResource(R.string.time_simple_placeholder)
    // The distance is truncated to an Int before formatting, so the fractional part is dropped
    // rather than rounded. A run without a distance shows the placeholder, as duration and pace do.
    val distance =
        runSessionData.runSession.result.distance
            ?.let { it.toInt().formatDistanceDefault(isMetric) }
            .takeUnless { it.isNullOrBlank() }
            ?.let {
                "$it ${stringResource(if (isMetric) R.string.demo_run_run_data__distance_kilometers else R.string.demo_run_run_data__distance_miles)}"
            }
            ?: stringResource(R.string.time_simple_placeholder)
    // Pace is formatted from the truncated integer distance and the raw duration, so a distance of
    // 5.9 enters the formula as 5. Any null or blank result shows the placeholder.
    val avgPace =
        (
            runSessionData.runSession.result.distance?.toInt().formatPace(
                runSessionData.runSession.result.duration,
                isMetric,
            ).takeUnless { it.isNullOrBlank() }
                ?: stringResource(R.string.time_simple_placeholder)
        )
    // Recomputed only when a different runSessionData instance arrives. An untitled run shows the
    // same generic string used as the card title.
    val runName by remember(runSessionData) {
        derivedStateOf {
            runSessionData.runSession.run.title ?: context.getString(R.string.run_activity_title)
        }
    }

    // region MAPS
    val firstCoordinate = runSessionData.runTrack?.firstOrNull()
    // The marker state is created only when the track has a first point. A single-point track
    // makes the start and end markers sit on the same position.
    val startMarkerItem =
        if (firstCoordinate != null) {
            rememberMarkerState(position = firstCoordinate)
        } else {
            null
        }

    val lastCoordinate = runSessionData.runTrack?.lastOrNull()
    val endMarkerItem =
        if (lastCoordinate != null) {
            rememberMarkerState(position = lastCoordinate)
        } else {
            null
        }

    // Heading of the last track segment, used to rotate the end marker
    val endMarkerRotation by remember(runSessionData) {
        // Keyed on runSessionData like runName, so the heading is recomputed only for a new
        // session object.
        derivedStateOf {
            val track = runSessionData.runTrack
            // A heading needs two points. A missing or one-point track leaves the end marker
            // unrotated.
            if (track == null || track.size < 2) {
                0f
            } else {
                val from = track[track.size - 2]
                val to = track.last()
                // With a two-element array, distanceBetween writes the distance in metres to index
                // 0 and the initial bearing in degrees to index 1.
                val results = FloatArray(2)
                Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
                // The bearing runs east of true north in the range -180 to 180. For example, a
                // final segment heading due east gives about 90, which becomes the marker
                // rotation.
                results[1]
            }
        }
    }
    // Becomes true on the map's first size change. It gates the bounds animation, because a bounds
    // update given only padding needs a map that already has a size.
    val loaded = remember { mutableStateOf(false) }
    val cameraPositionState =
        rememberCameraPositionState {
            // The initial camera centres on the first track point at zoom 14. Without a start
            // point, the camera keeps the state's default position.
            startMarkerItem?.let { position = CameraPosition.fromLatLngZoom(it.position, 14f) }
        }
    // endregion

    val width = remember { mutableIntStateOf(0) }
    // Stores the Box width in pixels. It is used below as a height, so on a 1080px-wide screen at
    // density 3 the background and overlay are both 360dp tall.
    val modifier = Modifier.onSizeChanged { width.intValue = it.width }

    Box(modifier) {
        // bg image applied only for regular runs
        if (!runSessionData.runSession.run.type.equals(RunSessionType.Training)) {
            // Drawn first inside the Box, so the column content below paints on top of it.
            Image(
                painter = painterResource(id = R.drawable.race_result_bg_big),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { width.intValue.toDp() }),
                contentScale = ContentScale.Crop,
            )
        }
        Column {
            // Map
            if (!runSessionData.runSession.run.type.equals(RunSessionType.Training) && runSessionData.runTrack.isNullOrEmpty())
            {
                // Only non-training runs with a null or empty track get this static image. A
                // training run without a track still gets the map, which then has no line and no
                // markers.
                Image(
                    painter = painterResource(id = R.drawable.run_result_no_track_fallback_medium),
                    modifier =
                        Modifier
                            .padding(horizontal = 24.dp, vertical = 12.dp)
                            .fillMaxWidth()
                            .height(150.dp)
                            .clip(RoundedCornerShape(6.dp)),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                )
            } else {
                // Every gesture and on-map control is disabled, so the map only displays the
                // track. The size callback sets loaded, which unlocks the camera fit.
                GoogleMap(
                    modifier =
                        Modifier
                            .padding(horizontal = 24.dp, vertical = 12.dp)
                            .fillMaxWidth()
                            .height(150.dp)
                            .onSizeChanged { loaded.value = true }
                            .clip(RoundedCornerShape(6.dp)),
                    cameraPositionState = cameraPositionState,
                    uiSettings =
                        MapUiSettings(
                            mapToolbarEnabled = false,
                            myLocationButtonEnabled = false,
                            rotationGesturesEnabled = false,
                            scrollGesturesEnabled = false,
                            scrollGesturesEnabledDuringRotateOrZoom = false,
                            tiltGesturesEnabled = false,
                            zoomControlsEnabled = false,
                            zoomGesturesEnabled = false,
                        ),
                ) {
                    val track = runSessionData.runTrack.orEmpty()
                    // A polyline is drawn only for two or more points. A single point shows just
                    // the markers.
                    if (track.size > 1) {
                        Polyline(
                            points = track,
                            width = 6f,
                        )
                    }
                    startMarkerItem?.let { Marker(state = it) }
                    // The end marker turns to the heading of the last segment computed above.
                    endMarkerItem?.let { Marker(state = it, rotation = endMarkerRotation) }
                    // Fit the whole track into view once the map has been laid out
                    if (loaded.value && track.size > 1) {
                        // Keyed on track, so the fit animation runs once per track value rather
                        // than on every recomposition after loaded turns true.
                        LaunchedEffect(track) {
                            val latLngBounds =
                                LatLngBounds
                                    .builder()
                                    .apply { track.forEach { include(it) } }
                                    .build()
                            // Converts 24dp to pixels for the bounds padding. At density 2.75 this
                            // is 66px, which keeps the track edges away from the map border.
                            val padding = (24 * context.resources.displayMetrics.density).toInt()
                            cameraPositionState.animate(
                                CameraUpdateFactory.newLatLngBounds(latLngBounds, padding),
                            )
                        }
                    }
                }
            }

            // Run details box
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                // The three texts stack vertically: date at the top, name under the date, and
                // stats 8dp under the name.
                val (dateRef, nameRef, statsRef) = createRefs()
                // Run Date
                Text(
                    text = startDate ?: "",
                    modifier =
                        Modifier.constrainAs(dateRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    style = MaterialTheme.typography.subtitle2,
                )
                Text(
                    text = runName,
                    modifier =
                        Modifier.constrainAs(nameRef) {
                            top.linkTo(dateRef.bottom)
                            start.linkTo(parent.start)
                        },
                    style = MaterialTheme.typography.h6,
                )
                Row(
                    modifier =
                        Modifier.constrainAs(statsRef) {
                            top.linkTo(nameRef.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Stretching the row between the parent edges gives the weighted
                            // children a bounded width to share.
                            this.width = Dimension.fillToConstraints
                        },
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Duration, distance and pace each take an equal third of the row, minus the
                    // 12dp gaps. Long values are cut to one line with an ellipsis instead of
                    // wrapping.
                    Text(
                        text = duration,
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.body1,
                    )
                    Text(
                        text = distance,
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.body1,
                    )
                    Text(
                        text = avgPace,
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
        // Transparent overlay that makes the whole card clickable
        Box(
            Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { width.intValue.toDp() })
                .clickable { onRunSessionClicked(runSessionData.runSession) }
        )
    }
}

/**
 * Shown when no latest run exists. It keeps the same title styling as the populated card but uses
 * a fixed title size and uniform 24dp padding.
 */
@Composable
fun EmptyRunHistoryCard(
    showLiveFeature: Boolean,
    showStartARunButton: Boolean,
    onStartRunSessionClicked: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(ThemeColors.WhiteAlt)
                .padding(24.dp),
    ) {
        Text(
            text = stringResource(R.string.run_activity_title).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.h6,
        )

        // The fallback image slides in or out with an animation when showLiveFeature changes, and
        // it is hidden while that flag is true.
        AnimatedVisibility(visible = !showLiveFeature) {
            Image(
                painter = painterResource(id = R.drawable.run_result_no_track_fallback_medium),
                modifier =
                    Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxWidth()
                        .height(150.dp)
                        .clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
        }

        // The spacer lives inside the condition, so hiding the button also removes the 22dp gap
        // below the image.
        if (showStartARunButton) {
            Spacer(modifier = Modifier.height(22.dp))
            ActionButton(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = ThemeColors.White,
                    ),
                text = stringResource(R.string.start_a_training_run_button),
                onClick = onStartRunSessionClicked,
            )
        }
    }
}
