// Stand-in for maps-compose's GoogleMap composable, MapEffect, MapProperties and MapUiSettings: Google Play services' map
// renderer, which they wrap, can't run here. The map is a plain area in a pale green; once laid out it reports itself
// loaded and composes its content (markers and polylines of Marker.kt, clusters of clustering/Clustering.kt) over the area
// where its camera's projection puts them. A camera that moved is reported idle on the next frame. A tap on the area
// (not on a marker) is a map click at the tapped place; a drag pans the camera (a gesture move) where scroll gestures are on.
package com.google.maps.android.compose

import android.graphics.Point
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

@RequiresOptIn
annotation class MapsComposeExperimentalApi

data class MapProperties(val maxZoomPreference: Float = 21f, val minZoomPreference: Float = 3f)

/** Of these settings the stand-in map follows scrollGesturesEnabled (drag to pan); it has no other gestures or controls. */
data class MapUiSettings(
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

/** The camera of the map whose content is being composed. */
internal val LocalCameraPositionState = staticCompositionLocalOf<CameraPositionState> { error("not in a GoogleMap") }

private val MapArea = Color(0xFFDCE6D2)

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLoaded: (() -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    val view = LocalView.current
    val density = LocalDensity.current.density
    val map = remember { GoogleMap(view, density) }
    map.minZoom = properties.minZoomPreference
    map.maxZoom = properties.maxZoomPreference
    DisposableEffect(cameraPositionState) {
        cameraPositionState.map = map
        onDispose { cameraPositionState.map = null }
    }
    val loaded = map.size != IntSize.Zero
    val loadedCallback by rememberUpdatedState(onMapLoaded)
    LaunchedEffect(loaded) {
        if (loaded) {
            cameraPositionState.movePending()
            loadedCallback?.invoke()
        }
    }
    var dragging by remember { mutableStateOf(false) }
    LaunchedEffect(cameraPositionState.isMoving, dragging) {
        if (cameraPositionState.isMoving && !dragging) {
            withFrameNanos { }
            cameraPositionState.isMoving = false
        }
    }
    val click by rememberUpdatedState(onMapClick)
    Box(
        modifier
            .clipToBounds()
            .background(MapArea)
            .onGloballyPositioned {
                map.size = it.size
                map.corner = it.positionInRoot()
            }
            .pointerInput(onMapClick != null) {
                if (onMapClick != null) detectTapGestures { tap ->
                    cameraPositionState.projection?.let { click?.invoke(it.fromScreenLocation(Point(tap.x.roundToInt(), tap.y.roundToInt()))) }
                }
            }
            .pointerInput(uiSettings.scrollGesturesEnabled) {
                if (uiSettings.scrollGesturesEnabled) detectDragGestures(
                    onDragStart = {
                        dragging = true
                        cameraPositionState.startMove(CameraMoveStartedReason.GESTURE)
                    },
                    onDragEnd = { dragging = false },
                    onDragCancel = { dragging = false },
                ) { _, by -> cameraPositionState.pan(by) }
            },
    ) {
        if (loaded) CompositionLocalProvider(LocalCameraPositionState provides cameraPositionState, content = content)
    }
}

/** Runs [block] with the map, as a LaunchedEffect keyed on [key1] in the map's content. */
@Composable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(GoogleMap) -> Unit) {
    val map = LocalCameraPositionState.current.map ?: return
    LaunchedEffect(key1) { block(map) }
}
