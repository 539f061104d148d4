// Stand-in for maps-compose's Marker, MarkerState and Polyline (Google Play services' map renderer, which draws them,
// can't run here): on the stand-in map (GoogleMap.kt) a marker is its icon, or else a plain red dot, placed by its anchor
// where the camera's projection puts its position (only while that is on the map), and tappable where the code gives an
// onClick; its test tag is "Marker <latitude>,<longitude>". A polyline is a plain line through its points.
package com.google.maps.android.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlin.math.roundToInt

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    rememberSaveable(saver = Saver<MarkerState, LatLng>(save = { it.position }, restore = { MarkerState(it) })) { MarkerState(position) }

/** [flat] changes nothing: the stand-in map neither tilts nor turns. */
@Composable
fun Marker(
    state: MarkerState,
    anchor: Offset = Offset(0.5f, 1f),
    flat: Boolean = false,
    icon: BitmapDescriptor? = null,
    rotation: Float = 0f,
    zIndex: Float = 0f,
    onClick: ((Marker) -> Boolean)? = null,
) {
    MapMarker(state.position, anchor, zIndex, onClick?.let { click -> { click(Marker()) } }) {
        if (icon != null) {
            Image(icon.bitmap.asImageBitmap(), null, Modifier.rotate(rotation))
        } else {
            PlainMarker(Modifier.rotate(rotation))
        }
    }
}

@Composable
fun Polyline(points: List<LatLng>, color: Color = Color.Black, width: Float = 10f, zIndex: Float = 0f) {
    val projection = LocalCameraPositionState.current.projection ?: return
    val offsets = points.map { projection.toScreenLocation(it).let { point -> Offset(point.x.toFloat(), point.y.toFloat()) } }
    Canvas(Modifier.fillMaxSize().zIndex(zIndex)) {
        drawPoints(offsets, PointMode.Polygon, color, width, StrokeCap.Round)
    }
}

@Composable
internal fun PlainMarker(modifier: Modifier = Modifier) =
    Box(modifier.size(18.dp).border(2.dp, Color.White, CircleShape).background(Color(0xFFD32F2F), CircleShape))

/** Places [content] on the map with its [anchor] point at [position], while that is on the map. */
@Composable
internal fun MapMarker(position: LatLng, anchor: Offset, zIndex: Float, onClick: (() -> Unit)?, content: @Composable () -> Unit) {
    val projection = LocalCameraPositionState.current.projection ?: return
    val point = projection.toScreenLocation(position)
    if (point.x !in 0..projection.width || point.y !in 0..projection.height) return
    Box(
        Modifier
            .zIndex(zIndex)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
                layout(placeable.width, placeable.height) {
                    placeable.place(point.x - (placeable.width * anchor.x).roundToInt(), point.y - (placeable.height * anchor.y).roundToInt())
                }
            }
            .testTag("Marker ${position.latitude},${position.longitude}")
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
    ) { content() }
}
