// Stand-in for play-services-maps' CameraUpdate and CameraUpdateFactory (they need Play services' map renderer, which
// can't run here): an update is the camera it makes from the map's current projection (its camera and size).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.log2

class CameraUpdate internal constructor(internal val cameraFor: (Projection) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate { cameraPosition }

    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { CameraPosition(latLng, it.camera.zoom, it.camera.tilt, it.camera.bearing) }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition.fromLatLngZoom(latLng, zoom) }

    /** The camera that shows [bounds] as large as fits the map less [padding] pixels on each side. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { projection ->
        val west = worldX(bounds.southwest.longitude)
        // Bounds across the 180th meridian end east of it.
        val east = worldX(bounds.northeast.longitude).let { if (it < west) it + 1 else it }
        val north = worldY(bounds.northeast.latitude)
        val south = worldY(bounds.southwest.latitude)
        val tile = 256.0 * projection.density
        val fit = minOf(
            (projection.width - 2 * padding).coerceAtLeast(1) / ((east - west) * tile),
            (projection.height - 2 * padding).coerceAtLeast(1) / ((south - north) * tile),
        )
        CameraPosition(LatLng(latitudeAt((north + south) / 2), longitudeAt((west + east) / 2)), log2(fit).toFloat(), 0f, 0f)
    }
}
