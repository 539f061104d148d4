/*
 * Shows a finished run's route on a fixed Google Map, with start and finish markers, two white
 * gradient overlays, a header with a partner logo and a row of distance, pace and duration
 * figures, all inside ShareScreen. Once the map reports loaded, each of the three share handlers
 * takes a map snapshot, draws the captured dialog view over it, writes the result as a PNG into
 * the app's files directory and passes a FileProvider URI to the matching share lambda. The steps
 * share remembered state: the map object set by MapEffect, the content box's root bounds set
 * during layout, a cached dialog bitmap and a visibility flag. A share does nothing until the map
 * has loaded and MapEffect has stored the map.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import app.repository.MapDefaults
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.CatcherCarImage
import com.rendaro.wingsforlifeworldrun.view.ui.common.ShareScreen
import com.rendaro.wingsforlifeworldrun.view.ui.common.SubView
import com.rendaro.wingsforlifeworldrun.view.ui.common.getLocalizedStringByFlag
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import com.rendaro.wingsforlifeworldrun.view.ui.common.vectorToBitmapDescriptor
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceDefault
import com.rendaro.wingsforlifeworldrun.domain.util.formatDuration
import com.rendaro.wingsforlifeworldrun.domain.util.formatPace
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * With a null config the logo falls back to its placeholder and the catcher car gets a null URL, a
 * null distance is shown as 0, and a null duration shows the placeholder text, as does a pace that
 * cannot be computed; an empty waypoint list means no markers, no route and no camera fit.
 */
@Composable
fun ShareRunScreen(
    config: GlobalConfig?,
    runWaypoints: List<LatLng>,
    isCompleted: Boolean,
    distance: Int?,
    duration: Long?,
    showTitle: Boolean,
    applicationId: String,
    dismissCallback: () -> Unit,
    shareOnFacebook: (Uri) -> Unit,
    shareOnInstagram: (Uri) -> Unit,
    shareOnShareSheet: (Uri) -> Unit
) {
    val context = LocalContext.current
    // The markers' states are created only when there is at least one waypoint; the position given
    // here only seeds the remembered state, so a later change to runWaypoints does not move an
    // existing marker.
    val startMarkerState = runWaypoints.firstOrNull()?.let {
        rememberMarkerState(position = it)
    }
    val endMarkerState = runWaypoints.lastOrNull()?.let {
        rememberMarkerState(position = it)
    }
    // The camera starts centred on the first waypoint at zoom 19 until the LaunchedEffect below
    // fits the whole route; with no waypoints the initializer sets nothing and the default camera
    // position stays.
    val cameraPositionState: CameraPositionState = rememberCameraPositionState {
        startMarkerState?.let { start ->
            val cameraPosition = CameraPosition.fromLatLngZoom(start.position, 19f)
            position = cameraPosition
        }
    }
    val coroutineScope = rememberCoroutineScope()

    // Holds the content Box's bounds in the compose root, written on every layout pass and read
    // with !! as the drawing offset of the dialog bitmap.
    val shareableScreenBoundsInRootState = remember { mutableStateOf<Rect?>(null) }
    // Holds the dialog drawing once the first share has made it; nothing in this function clears
    // it again.
    val dialogViewSnapshotBitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Holds the underlying map that MapEffect hands over; while it is null,
    // generateShareableScreenshot does nothing and no share callback is called.
    val mapInstance = remember { mutableStateOf<com.google.android.gms.maps.GoogleMap?>(null) }
    // Stays false until onMapLoaded, so share taps made before the map has loaded are ignored.
    val isDialogVisible = remember { mutableStateOf(false) }
    // Makes sure only one coroutine writes the single fixed screenshot file at a time, so two
    // quick shares cannot mix their bytes.
    val shareScreenshotFileMutex = remember { Mutex() }
    // region text variables
    val progressTitle = stringResource(StringResources.shareRunTitle).uppercase(Locale.getDefault())
    val completedTitle = stringResource(StringResources.shareRunSubtitle).uppercase(Locale.getDefault())
    val dialogTitle = stringResource(StringResources.shareDialogTitle)
    // end region text variables

    // Draws the dialog snapshot over the map snapshot, saves it as PNG and hands out its content URI
    fun generateShareableScreenshot(dialogView: View, onShareableScreenshotUriReady: (Uri) -> Unit) =
        mapInstance.value?.snapshot { bitmap ->
            // The dialog is captured only on the first share and the cached bitmap is reused after
            // that, so later changes to the dialog view do not show up in the image. It is drawn
            // here, on the main thread where the snapshot arrives: drawn on another thread, the
            // view can be mid-layout and the drawing throws.
            val dialogBitmap = bitmap?.let {
                // When the map snapshot is null, the let on bitmap yields null, so the dialog is
                // neither drawn nor cached.
                dialogViewSnapshotBitmap.value
                    ?: dialogView.drawToBitmap().also { snapshot ->
                        dialogViewSnapshotBitmap.value = snapshot
                    }
            }
            // Drawing, compressing and writing run on the IO dispatcher, which means
            // onShareableScreenshotUriReady is also called there and not on the main thread.
            coroutineScope.launch(Dispatchers.IO) {
                if (bitmap != null && dialogBitmap != null) {
                    val canvas = Canvas(bitmap)
                    // The dialog bitmap covers the whole dialog, while the map snapshot covers
                    // only the map area, so the dialog is shifted back by the box's root offset;
                    // with the box at (72, 300) px, the dialog is drawn at (-72, -300) and its
                    // pixel at (72, 300) lands on the snapshot's (0, 0).
                    canvas.drawBitmap(
                        dialogBitmap,
                        -shareableScreenBoundsInRootState.value!!.left,
                        -shareableScreenBoundsInRootState.value!!.top,
                        Paint(Paint.FILTER_BITMAP_FLAG)
                    )
                }
                // The name is fixed, so each share overwrites the previous image instead of
                // keeping one file per run.
                val file = File(context.filesDir, "runShareScreenshot.png")
                shareScreenshotFileMutex.withLock {
                    // Opening the stream truncates any earlier file; a null snapshot skips
                    // compress and leaves an empty file, which is still shared; PNG is lossless,
                    // so Android ignores the quality value 85.
                    FileOutputStream(file).use { stream ->
                        bitmap?.compress(Bitmap.CompressFormat.PNG, 85, stream)
                        stream.flush()
                    }
                }
                // The authority is the application id plus ".provider"; FileProvider.getUriForFile
                // throws if no provider with that authority is set up to cover the files
                // directory.
                val uri = FileProvider.getUriForFile(context, "$applicationId.provider", file)
                onShareableScreenshotUriReady(uri)
            }
        }

    // The three lambdas are passed by position and receive a View from ShareScreen; they lead to
    // the Facebook, Instagram and share-sheet callbacks in that order, and each one is blocked
    // until the map has loaded.
    ShareScreen(
        progressTitle,
        completedTitle,
        dialogTitle,
        dismissCallback,
        { view ->
            if (isDialogVisible.value) {
                generateShareableScreenshot(view, shareOnFacebook)
            }
        },
        { view ->
            if (isDialogVisible.value) {
                generateShareableScreenshot(view, shareOnInstagram)
            }
        },
        { view ->
            if (isDialogVisible.value) {
                generateShareableScreenshot(view, shareOnShareSheet)
            }
        }
    ) {
        // onGloballyPositioned comes after the horizontal padding, so the bounds it records are
        // the inner area that the map fills exactly, which keeps the map snapshot and the drawing
        // offset aligned.
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxSize()
                .onGloballyPositioned {
                    shareableScreenBoundsInRootState.value = it.boundsInRoot()
                }
        ) {
            // All gestures and controls are off, so the framing set by the bounds fit stays the
            // same as what the snapshot captures; onMapLoaded is what enables sharing.
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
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
                ),
                onMapLoaded = {
                    isDialogVisible.value = true
                }
            ) {
                // Route, markers and the camera fit all depend on having at least one waypoint.
                if (runWaypoints.isNotEmpty()) {
                    Polyline(
                        points = runWaypoints,
                        color = AppColors.routeColor()
                    )

                    // The anchor (0.5, 0.5) centres each icon on its point; returning true from
                    // onClick consumes the tap, so the map neither moves the camera nor opens an
                    // info window.
                    startMarkerState?.let {
                        Marker(
                            state = it,
                            anchor = Offset(0.5f, 0.5f),
                            icon = vectorToBitmapDescriptor(
                                context,
                                DrawableResources.startMarkerIcon
                            ),
                            onClick = { true }
                        )
                    }
                    endMarkerState?.let {
                        Marker(
                            state = it,
                            anchor = Offset(0.5f, 0.5f),
                            icon = vectorToBitmapDescriptor(
                                context,
                                DrawableResources.finishMarkerIcon
                            ),
                            onClick = { true }
                        )
                    }

                    // The 50 dp constant becomes the camera padding in pixels, for example 150 px
                    // at a density of 3, leaving that margin between the route bounds and the map
                    // edge.
                    val padding = LocalDensity.current.run { ProfileImageSize.toPx() }
                    // Keyed on Unit, so the fit runs once when this block enters composition;
                    // waypoints that change later do not trigger a new fit.
                    LaunchedEffect(Unit) {
                        // A single waypoint yields bounds with zero size, and newLatLngBounds then
                        // frames just that point; an empty list would use DEFAULT_LOCATION for
                        // both corners.
                        fun List<LatLng>.toLatLngBounds(): LatLngBounds =
                            if (isEmpty()) {
                                LatLngBounds(MapDefaults.DEFAULT_LOCATION, MapDefaults.DEFAULT_LOCATION)
                            } else {
                                LatLngBounds.Builder()
                                    .apply {
                                        forEach { include(LatLng(it.latitude, it.longitude)) }
                                    }
                                    .build()
                            }

                        // move applies the update at once, without animation, so the first
                        // snapshot already shows the fitted framing.
                        cameraPositionState.move(
                            CameraUpdateFactory.newLatLngBounds(
                                runWaypoints.toLatLngBounds(),
                                padding.roundToInt()
                            )
                        )
                    }
                }

                // Keyed on Unit, it runs once with the underlying map object and stores it for
                // snapshot, which the compose wrapper does not offer.
                MapEffect(Unit) { map ->
                    mapInstance.value = map
                }
            }

            // The five colour stops are spread evenly from top to bottom: fully white at the top,
            // about a quarter opaque (0x41 of 0xFF) a quarter of the way down, and clear from
            // halfway down, which keeps the header readable over the map.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFFFFFFFF),
                                Color(0x41FFFFFF),
                                Color(0x00FFFFFF),
                                Color(0x00FFFFFF),
                                Color(0x00FFFFFF)
                            ),
                        )
                    )
            )

            // linearGradient defaults to running from the top-left to the bottom-right corner, so
            // this box is clear for the first half of that diagonal, half white at three quarters
            // and fully white at the bottom-right corner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0x00FFFFFF),
                                Color(0x00FFFFFF),
                                Color(0x00FFFFFF),
                                Color(0x80FFFFFF),
                                Color(0xFFFFFFFF)
                            )
                        ),
                    )
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 20.dp, end = 12.dp)
                    .align(alignment = Alignment.TopStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets the title take all width the logo does not use, pushing the logo
                // to the end; when showTitle is false, an empty string keeps the same layout.
                Text(
                    modifier = Modifier.weight(1f),
                    text = if (showTitle) stringResource(StringResources.shareHeaderTitle)
                        .uppercase(Locale.getDefault()) else "",
                    style = MaterialTheme.typography.body1
                )
                // The URL is empty when any link in the config chain is null; the request below
                // uses the same drawable for placeholder and error, so loading, missing and failed
                // logos all look the same.
                val presentingPartnerLogoUrl =
                    config?.presentingPartner?.logo?.horizontal?.pathLight?.let { presentingPartnerLogoPath ->
                        config.originalUrl(presentingPartnerLogoPath)
                    } ?: ""
                val presentingPartnerLogoUrlImagePainter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(presentingPartnerLogoUrl)
                        .placeholder(DrawableResources.partnerLogoPlaceholder)
                        .error(DrawableResources.partnerLogoPlaceholder)
                        .build()
                )
                Image(
                    painter = presentingPartnerLogoUrlImagePainter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .composed {
                            // composed gives the modifier its own composition, so the interaction
                            // source can be remembered there; indication = null removes the
                            // ripple, and a tap opens the partner URL only if one is set.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                config?.presentingPartner?.url?.let {
                                    context.openUrl(it)
                                }
                            }
                        },
                    contentScale = ContentScale.Fit
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 28.dp)
                    .align(alignment = Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    // The car image sits in the first of four weighted cells, so it shares the row
                    // width equally with the three figures after the 24 dp spacer.
                    CatcherCarImage(
                        Modifier
                            .size(34.dp)
                            .align(alignment = Alignment.TopStart),
                        config?.catcherCar?.catcherCarImage?.url
                    )
                }

                Spacer(modifier = Modifier.width(24.dp))

                // A null distance is formatted as 0, using the same completed flag as the title.
                SubView(
                    stringResource(StringResources.distanceTitle, isCompleted.getLocalizedStringByFlag()),
                    Modifier.weight(1f),
                    (distance ?: 0).formatDistanceDefault(isCompleted),
                    24.sp,
                    AppColors.textColor(),
                    12.sp,
                    false,
                    false
                )

                // The placeholder is shown whenever formatPace returns null.
                SubView(
                    stringResource(StringResources.averagePaceTitle, isCompleted.getLocalizedStringByFlag()),
                    Modifier.weight(1f),
                    distance.formatPace(
                        duration,
                        isCompleted
                    ) ?: stringResource(StringResources.valuePlaceholder),
                    24.sp,
                    AppColors.textColor(),
                    12.sp,
                    false,
                    false
                )

                // formatDuration is only called on a non-null duration; otherwise the placeholder
                // string is shown.
                SubView(
                    stringResource(StringResources.durationTitle),
                    Modifier.weight(1f),
                    duration?.let {
                        formatDuration(it)
                    } ?: stringResource(StringResources.valuePlaceholder),
                    24.sp,
                    AppColors.textColor(),
                    12.sp,
                    false,
                    false
                )
            }
        }
    }
}

/**
 * Used here only as the camera padding around the route bounds.
 */
private val ProfileImageSize = 50.dp
