/*
 * Draws a finished route on the fragment's Google map: a polyline in the running track colour, a
 * start dot at the first point and a checker dot at the last point. It then moves the camera to
 * the route's bounds. The fragment's map reference is read again at each step, and each marker
 * step is skipped when that reference is null.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.State
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.rendaro.wingsforlifeworldrun.util.LocationHelper
import com.rendaro.wingsforlifeworldrun.util.bitmapDescriptorFromResource
import com.rendaro.wingsforlifeworldrun.R
import kotlinx.coroutines.CoroutineScope

internal class PostRunFragmentPostRunContent3(
    val routeState: State<List<LatLng>?>,
    val fragment: PostRunFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var route = routeState.value
        // An empty route is treated like a null one, so first() and last() below are reached only
        // when the list has at least one point.
        route = route?.takeIf {
            it.isEmpty().not()
        }

        route?.let { route ->
            LocationHelper.drawPolyline(
                googleMap = fragment.googleMap,
                color = fragment.requireContext().getColor(
                    R.color.running_track,
                ),
                points = route,
            )
            fragment.googleMap?.run {
                addMarker(
                    MarkerOptions().apply {
                        icon(fragment.requireContext().bitmapDescriptorFromResource(R.drawable.start_dot))
                        // Centres the dot image on the coordinate instead of using the default
                        // bottom-centre anchor, so the dot sits exactly on the route's end point.
                        anchor(0.5f, 0.5f)
                        position(route.first())
                    },
                )
            }
            fragment.googleMap?.run {
                addMarker(
                    MarkerOptions().apply {
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.checker_dot))
                        anchor(0.5f, 0.5f)
                        position(route.last())
                    },
                )
            }
            // The camera moves only after the polyline and both markers have been added, and it
            // frames every point of the route.
            LocationHelper.moveCamera(fragment.googleMap,
                LocationHelper.boundsOf(route))
        }
    }
}
