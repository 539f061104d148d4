/*
 * Renders the run history card for the account screen. When a RunHistory is present, it shows a
 * static map preview of the last run, a title/date/summary block, up to three run rows and an
 * optional view-all button. Otherwise it shows an empty card with a start-run button. The preview
 * turns the last run's result into display strings, using placeholder string resources when a
 * value is missing or blank. A transparent box sized from the measured preview height sits over
 * the map and summary and acts as one click target. Both variants are followed by a CardDivider.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.aboutyou.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.domain.model.RunHistory
import com.rendaro.wingsforlifeworldrun.domain.util.FileUtils
import com.rendaro.wingsforlifeworldrun.domain.util.UnitUtils
import com.rendaro.wingsforlifeworldrun.view.AppDimens
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.SelfAdjustableSingleLineText
import com.rendaro.wingsforlifeworldrun.view.ui.common.getLocalizedStringByFlag
import com.rendaro.wingsforlifeworldrun.view.ui.common.runTrackPointToLatLng
import com.rendaro.wingsforlifeworldrun.view.ui.common.vectorToBitmapDescriptor
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Zoom for the first camera position, centred on the start marker before the route bounds fit
 * replaces it.
 */
private const val maxMapZoom = 15F
/**
 * Edge padding passed to CameraUpdateFactory.newLatLngBounds, which takes it in pixels, so the
 * route stays clear of the map edges.
 */
private const val mapBoundPadding = 50

/**
 * Picks the variant by nullness alone: RunPreviewCard returns Unit, so the let is non-null and the
 * Elvis branch runs only when runHistory is null. The empty card gets hasNoRuns as its hideTitle,
 * while the hideTitle argument is used only by the preview.
 */
@Composable
fun RunHistoryCard(
    runHistory: RunHistory?,
    hideTitle: Boolean = true,
    onViewAllClicked: () -> Unit,
    onRunSessionClicked: (String?) -> Unit,
    onStartRunSessionClicked: () -> Unit,
    hasNoRuns: Boolean
) {
    runHistory?.let {
        RunPreviewCard(
            runHistory = it,
            hideTitle = hideTitle,
            onViewAllClicked = onViewAllClicked,
            onRunSessionClicked = onRunSessionClicked
        )
    } ?: EmptyRunHistoryCard(
        hideTitle = hasNoRuns,
        onStartRunSessionClicked = onStartRunSessionClicked
    )
}

/**
 * Empty-state card: the run history header is always shown, and the no-runs title appears only
 * when hideTitle is false.
 */
@Composable
private fun EmptyRunHistoryCard(
    hideTitle: Boolean,
    onStartRunSessionClicked: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surface())
            .padding(24.dp)
    ) {
        Text(
            text = stringResource(id = StringResources.run_history).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.h6
        )
        // AnimatedVisibility animates the no-runs title in or out when hideTitle changes, instead
        // of making it jump.
        AnimatedVisibility(visible = !hideTitle) {
            Text(
                text = stringResource(id = StringResources.no_runs_title).uppercase(),
                style = MaterialTheme.typography.h6
            )
        }
        Spacer(modifier = Modifier.height(22.dp))
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primary()),
            onClick = onStartRunSessionClicked,
            text = stringResource(id = StringResources.start_run),
        )
    }
    // Emitted after the Column, so the divider gets neither the surface background nor the 24dp
    // padding.
    CardDivider()
}

/**
 * Builds the preview for the last run plus the short run list. Every display string is derived up
 * front so the layout below only places text.
 */
@Composable
private fun RunPreviewCard(
    runHistory: RunHistory,
    hideTitle: Boolean,
    onViewAllClicked: () -> Unit,
    onRunSessionClicked: (String?) -> Unit
) {
    val context = LocalContext.current
    // Null when the result or its date is missing; the date Text then shows an empty string.
    val date = runHistory.lastRun.result?.date?.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))
    // The duration is compared with 3600 seconds (one hour): 3600 uses the short format and 3601
    // the long one. A null or blank result falls back to the placeholder.
    val duration = runHistory.lastRun.result?.duration?.let { duration ->
        if (duration > TimeUnit.HOURS.toSeconds(1))
            FileUtils.formatLongDuration(duration)
        else
            FileUtils.formatShortDuration(duration)
    }?.takeIf { it.isNotBlank() } ?: stringResource(id = StringResources.no_value_placeholder)
    // The distance is truncated by toInt before formatting, so 5230.7 is formatted as 5230. The
    // hideTitle flag is also passed through as the formatter's flag.
    val distance = runHistory.lastRun.result?.distance
        ?.let { UnitUtils.formatDistance(it.toInt(), hideTitle) }
        ?.takeIf { it.isNotBlank() } ?: stringResource(id = StringResources.no_value_placeholder)
    // The unit text is appended even when distance is the placeholder.
    val distanceAndUnit = "$distance ${getLocalizedStringByFlag(hideTitle)}"
    // Missing distance or duration becomes 0, and formatPace is still called with it. A null or
    // blank pace shows the empty_pace string.
    val pace = UnitUtils.formatPace(
        runHistory.lastRun.result?.distance?.toInt() ?: 0,
        runHistory.lastRun.result?.duration ?: 0L,
        hideTitle
    )?.takeIf { it.isNotBlank() } ?: stringResource(id = StringResources.empty_pace)
    // Only an empty title is replaced; a whitespace-only title is kept as is.
    val title = runHistory.lastRun.runTitle?.title?.takeIf { it.isNotEmpty() }
        ?: stringResource(id = StringResources.untitled_run)
    // True only for more than three runs, matching take(3) below: four runs show the view-all
    // button, three do not. A null list counts as false.
    val hasMoreRuns = runHistory.myRuns?.let { it.size > 3 } ?: false
    // Falls back to the result's start point when no track was recorded
    val startMarkerState = runHistory.lastRunTrack?.firstOrNull()
        ?.let { rememberMarkerState(position = runTrackPointToLatLng(it)) }
        ?: runHistory.lastRun.result?.startPoint?.let { runTrackPointToLatLng(it) }
            ?.let { rememberMarkerState(position = it) }
    // Null without a recorded track, so no catcher car marker is drawn in that case.
    val catcherCarMarkerState = runHistory.lastRunTrack?.lastOrNull()
        ?.let { rememberMarkerState(position = runTrackPointToLatLng(it)) }
    // Heading of the last track segment, so the catcher car points along the route
    val catcherCarMarkerRotation by derivedStateOf {
        // Needs at least two points to get a heading. SphericalUtil.computeHeading returns degrees
        // clockwise from north for the final segment, and 0F is used when there are fewer than two
        // points.
        runHistory.lastRunTrack
            ?.takeIf { it.size >= 2 }
            ?.let { points ->
                SphericalUtil.computeHeading(
                    runTrackPointToLatLng(points[points.size - 2]),
                    runTrackPointToLatLng(points[points.size - 1])
                ).toFloat()
            } ?: 0F
    }
    // Starts centred on the start marker at maxMapZoom. With no start marker the camera keeps its
    // default position.
    val cameraPositionState = rememberCameraPositionState {
        startMarkerState?.let {
            position = CameraPosition.fromLatLngZoom(it.position, maxMapZoom)
        }
    }
    // Measured height in pixels of the map-and-summary box. It starts at 0, so the click overlay
    // has no height until the first layout pass.
    var previewHeight by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surface())
    ) {
        Text(
            text = stringResource(id = StringResources.run_history).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 12.dp),
            style = MaterialTheme.typography.h6.copy(
                fontSize = with(LocalDensity.current) {
                    // The dimension resource is converted to sp through the current density so the
                    // header matches the run title size.
                    dimensionResource(id = AppDimens.run_history_title_text_size).toSp()
                }
            )
        )
        // Records the box's measured height, which sizes the overlay. A click there does nothing
        // when the last run's id is null.
        Box(modifier = Modifier.onGloballyPositioned {
            previewHeight = it.size.height
        }
        ) {
            Column {
                // Every gesture and control is turned off, so the map stays a fixed preview and
                // the overlay drawn after it receives the taps.
                GoogleMap(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 12.dp)
                        .fillMaxWidth()
                        .height(150.dp)
                        .clip(RoundedCornerShape(6.dp)),
                    cameraPositionState = cameraPositionState,
                    uiSettings = MapUiSettings(
                        mapToolbarEnabled = false,
                        myLocationButtonEnabled = false,
                        rotationGesturesEnabled = false,
                        scrollGesturesEnabled = false,
                        scrollGesturesEnabledDuringRotateOrZoom = false,
                        tiltGesturesEnabled = false,
                        zoomControlsEnabled = false,
                        zoomGesturesEnabled = false
                    )
                ) {
                    // Route, markers and camera fit appear only when the track has points. A start
                    // marker built from the result's start point therefore affects only the
                    // initial camera and is never drawn.
                    runHistory.lastRunTrack?.takeIf { it.isNotEmpty() }?.let { points ->
                        Polyline(
                            points = points.map { p -> runTrackPointToLatLng(p) },
                            color = AppColors.route(),
                            width = 5F
                        )
                        // Returning true from onClick consumes the tap, so the map does not run
                        // its default marker behaviour.
                        startMarkerState?.let { state ->
                            Marker(
                                state = state,
                                anchor = Offset(0.5F, 0.5F),
                                icon = vectorToBitmapDescriptor(context, DrawableResources.ic_start),
                                onClick = { true }
                            )
                        }
                        // Rotated by the last segment's heading and anchored at its centre so it
                        // turns in place.
                        catcherCarMarkerState?.let { state ->
                            Marker(
                                state = state,
                                anchor = Offset(0.5F, 0.5F),
                                icon = vectorToBitmapDescriptor(context, DrawableResources.ic_end),
                                rotation = catcherCarMarkerRotation,
                                onClick = { true }
                            )
                        }
                        // Keyed on Unit, so it runs once when this content enters composition and
                        // is not repeated if the points change. move repositions the camera
                        // without animation.
                        LaunchedEffect(Unit) {
                            fun boundCameraToPoints(latLngs: List<LatLng>): LatLngBounds =
                                LatLngBounds.Builder()
                                    .apply { latLngs.forEach { include(LatLng(it.latitude, it.longitude)) } }
                                    .build()

                            // Fit the camera to the whole route
                            cameraPositionState.move(
                                CameraUpdateFactory.newLatLngBounds(
                                    boundCameraToPoints(points.map { runTrackPointToLatLng(it) }),
                                    mapBoundPadding
                                )
                            )
                        }
                    }
                }
                // The title and date share the top row, and the summary spans the full width below
                // them.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                ) {
                    val (titleRef, dateRef, summaryRef) = createRefs()
                    Text(
                        text = title.uppercase(Locale.getDefault()),
                        modifier = Modifier.constrainAs(titleRef) {
                            start.linkTo(parent.start)
                            // Ending the title at the date's start lets a long title ellipsize
                            // before it reaches the date.
                            end.linkTo(dateRef.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(summaryRef.top)
                            width = Dimension.preferredWrapContent
                            // Fills the vertical space between the parent top and the summary.
                            height = Dimension.fillToConstraints
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h6.copy(
                            fontSize = with(LocalDensity.current) {
                                dimensionResource(id = AppDimens.run_history_title_text_size).toSp()
                            }
                        )
                    )
                    // Aligned to the title's top at the parent's end; its wrap-content width sets
                    // how much room the title keeps.
                    Text(
                        text = date ?: "",
                        modifier = Modifier.constrainAs(dateRef) {
                            end.linkTo(parent.end)
                            top.linkTo(titleRef.top)
                            width = Dimension.preferredWrapContent
                            height = Dimension.preferredWrapContent
                        },
                        textAlign = TextAlign.End,
                        style = AppTypography.caption().copy(color = AppColors.subtitle())
                    )
                    // Distance, pace and time, separated by a dot character, all on one line, with
                    // labels uppercased in the default locale.
                    SelfAdjustableSingleLineText(
                        buildString {
                            append(distanceAndUnit.uppercase(Locale.getDefault()))
                            append(" \u0387 ")
                            append("$pace ${stringResource(id = StringResources.pace_label).uppercase(Locale.getDefault())}")
                            append(" \u0387 ")
                            append("$duration ${stringResource(id = StringResources.time_label).uppercase(Locale.getDefault())}")
                        },
                        Modifier.constrainAs(summaryRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Sits 8dp under the title and keeps a 12dp gap above the bottom of
                            // the layout.
                            top.linkTo(titleRef.bottom, 8.dp)
                            bottom.linkTo(parent.bottom, 12.dp)
                            width = Dimension.preferredWrapContent
                            height = Dimension.fillToConstraints
                        },
                        MaterialTheme.typography.body1.copy(
                            color = AppColors.subtitle(),
                            fontSize = with(LocalDensity.current) {
                                dimensionResource(id = AppDimens.run_history_summary_text_size).toSp()
                            }
                        )
                    )
                }
            }
            // Transparent overlay over the map and summary that opens the last run
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { previewHeight.toDp() })
                    .clickable { runHistory.lastRun.id?.let { onRunSessionClicked(it) } }
            )
        }
        // Lists at most the first three runs; hasMoreRuns tells the user about the rest.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
        ) {
            // Each row reports its own id, which may be null, to the shared run-session callback.
            runHistory.myRuns?.take(3)?.forEach {
                RunSessionRow(
                    runSession = it,
                    hideTitle = hideTitle,
                    onClick = { onRunSessionClicked(it.id) }
                )
            }
        }
        // The button and its trailing spacer appear only when hasMoreRuns is true.
        if (hasMoreRuns) {
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primary()),
                onClick = onViewAllClicked,
                text = stringResource(id = StringResources.view_all),
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // Closes the preview variant with the same divider as the empty card, outside the surface
    // Column.
    CardDivider()
}
