/*
 * Draws one event's route and its optional marker on a map and fits the camera to the route. The
 * line colour and the marker icon depend on whether the type is FlagshipRun; the icon and stacking
 * order also depend on isSelected. Fitting runs in a LaunchedEffect keyed on the route-visibility
 * and map-height values. It reads the padding holder to decide whether to inset the route and then
 * moves cameraState; all three holders come from the caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.bitmapDescriptorFromResource
import app.repository.MapDefaults

@Composable
internal fun RunEventMapMarkers(
    routePoints: List<LatLng>,
    type: RunEventType,
    markerState: MarkerState?,
    context: Context,
    isSelected: Boolean,
    isMarkerClickable: Boolean,
    onSelect: ((Boolean) -> Unit)?,
    showRouteState: MutableState<Boolean>,
    mapHeightState: MutableState<Int?>,
    cameraState: CameraPositionState,
    mapPaddingState: MutableState<Dp?>,
) {
    Polyline(
        points = routePoints,
        color = if (type == RunEventType.FlagshipRun) ThemeColors.Ivory else ThemeColors.Red,
    )
    markerState?.let { state ->
        val anchor = Offset(0.5f, 0.75f)
        val markerIconRes = when (type) {
            RunEventType.FlagshipRun -> if (isSelected) R.drawable.flagship_run_marker_selected else R.drawable.flagship_run_marker
            else -> if (isSelected) R.drawable.app_run_event_marker_selected else R.drawable.app_run_event_marker
        }
        val markerIcon = bitmapDescriptorFromResource(context, markerIconRes)
        // A selected marker gets zIndex 1, so it draws above unselected markers at 0.
        val markerZIndex = if (isSelected) 1f else 0f
        // The lambda is rebuilt only when isMarkerClickable or onSelect changes. When the marker
        // is clickable, it calls onSelect with true and returns false, leaving the map's default
        // marker handling in place; a null onSelect adds nothing beyond that.
        val onMarkerClick = remember(isMarkerClickable, onSelect) {
            { _: MapMarker ->
                if (isMarkerClickable) onSelect?.invoke(true)
                // Returning true consumes the click when the marker is not clickable.
                !isMarkerClickable
            }
        }
        Marker(
            state = state,
            anchor = anchor,
            icon = markerIcon,
            zIndex = markerZIndex,
            onClick = onMarkerClick,
        )
    }
    // The effect restarts whenever showRouteState or mapHeightState changes; routePoints and
    // mapPaddingState are not keys, so changing either of them alone does not refit the camera.
    LaunchedEffect(showRouteState.value, mapHeightState.value) {
        if (!showRouteState.value) return@LaunchedEffect
        // With no route points, the bounds collapse to the single MapDefaults.DEFAULT_LOCATION, so
        // the camera is fitted to that one point.
        val bounds = if (routePoints.isEmpty()) {
            LatLngBounds(MapDefaults.DEFAULT_LOCATION, MapDefaults.DEFAULT_LOCATION)
        } else {
            val boundsBuilder = LatLngBounds.Builder()
            routePoints.forEach { latLng ->
                boundsBuilder.include(LatLng(latLng.latitude, latLng.longitude))
            }
            boundsBuilder.build()
        }
        val mapHeightPx = mapHeightState.value
        val bottomSheetPadding = mapPaddingState.value ?: 0.dp
        // Padding applies only when the height is known and the bottom-sheet padding reaches
        // minMapHeight: a 1200 px map gives (1200 × 0.1).toInt() = 120 px. A null padding holder
        // counts as 0.dp.
        val padding = if (mapHeightPx != null && bottomSheetPadding >= minMapHeight) {
            // Pad the route by a tenth of the map height.
            (mapHeightPx * 0.1).toInt()
        } else {
            0
        }
        // move applies the update at once, without animation.
        cameraState.move(CameraUpdateFactory.newLatLngBounds(bounds, padding))
    }
}
