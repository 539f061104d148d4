// Stand-in for play-services-maps' GoogleMap, the map that Google Play services' renderer draws (it can't run here): the
// plain map that maps-compose's stand-in GoogleMap lays out (stubs/com/google/maps/android/compose). It knows its size,
// the zoom range its properties allow and its place in the screen's view; it tells its camera-move listener of each move and
// takes a snapshot of what the screen shows in its area.
package com.google.android.gms.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.model.CameraPosition

class GoogleMap internal constructor(private val view: View, private val density: Float) {
    /** The map's size in pixels, zero until it is laid out. */
    internal var size by mutableStateOf(IntSize.Zero)

    /** The map's top-left corner in [view]. */
    internal var corner = Offset.Zero
    internal var minZoom = 3f
    internal var maxZoom = 21f
    private var cameraMoveListener: OnCameraMoveListener? = null

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        cameraMoveListener = listener
    }

    /** Hands [callback], on the main thread, a picture of the map's area as the screen shows it (null before layout). */
    fun snapshot(callback: SnapshotReadyCallback) {
        Handler(Looper.getMainLooper()).post {
            val bitmap = size.takeIf { it != IntSize.Zero }?.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888) }
            bitmap?.let { Canvas(it).apply { translate(-corner.x, -corner.y) }.also(view::draw) }
            callback.onSnapshotReady(bitmap)
        }
    }

    /** How [camera] shows the world on this map, once the map has a size. */
    internal fun projection(camera: CameraPosition) =
        size.takeIf { it != IntSize.Zero }?.let { Projection(camera, it.width, it.height, density) }

    /** [camera] with its zoom in the range the map's properties allow. */
    internal fun clamp(camera: CameraPosition) =
        CameraPosition(camera.target, camera.zoom.coerceIn(minZoom, maxZoom), camera.tilt, camera.bearing)

    internal fun cameraMoved() {
        cameraMoveListener?.onCameraMove()
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    fun interface SnapshotReadyCallback {
        fun onSnapshotReady(snapshot: Bitmap?)
    }
}
