// Stand-in for play-services-maps' Projection (made only by Play services' map renderer, which can't run here): the
// stand-in map's flat Mercator view of the world. At zoom z the world square is 256 dp × 2^z wide, and the camera's
// target sits in the middle of the map; the visible region is what lies between the map's corners.
package com.google.android.gms.maps

import android.graphics.Point
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh

/** A longitude's place across the world square: 0 at 180° W, 1 at 180° E. */
internal fun worldX(longitude: Double) = (longitude + 180.0) / 360.0

/** A latitude's place down the world square: 0 at the top (about 85° N), 1 at the bottom. */
internal fun worldY(latitude: Double): Double {
    val sine = sin(Math.toRadians(latitude.coerceIn(-85.0511, 85.0511)))
    return 0.5 - ln((1 + sine) / (1 - sine)) / (4 * PI)
}

internal fun longitudeAt(x: Double) = x * 360.0 - 180.0

internal fun latitudeAt(y: Double) = Math.toDegrees(atan(sinh(PI * (1 - 2 * y))))

class Projection internal constructor(
    internal val camera: CameraPosition,
    internal val width: Int,
    internal val height: Int,
    internal val density: Float,
) {
    /** Pixels the world square spans at the camera's zoom. */
    private val scale = 256.0 * density * 2.0.pow(camera.zoom.toDouble())
    private val centreX = worldX(camera.target.longitude)
    private val centreY = worldY(camera.target.latitude)

    val visibleRegion: VisibleRegion
        get() {
            val nearLeft = at(0.0, height.toDouble())
            val farRight = at(width.toDouble(), 0.0)
            return VisibleRegion(nearLeft, at(width.toDouble(), height.toDouble()), at(0.0, 0.0), farRight, LatLngBounds(nearLeft, farRight))
        }

    fun toScreenLocation(location: LatLng): Point {
        // The shorter way round the world from the target.
        val dx = (worldX(location.longitude) - centreX).let { it - round(it) }
        return Point((width / 2.0 + dx * scale).roundToInt(), (height / 2.0 + (worldY(location.latitude) - centreY) * scale).roundToInt())
    }

    fun fromScreenLocation(point: Point): LatLng = at(point.x.toDouble(), point.y.toDouble())

    /** The place at pixel ([x], [y]) of the map. */
    internal fun at(x: Double, y: Double) =
        LatLng(latitudeAt(centreY + (y - height / 2.0) / scale), longitudeAt(centreX + (x - width / 2.0) / scale))
}
