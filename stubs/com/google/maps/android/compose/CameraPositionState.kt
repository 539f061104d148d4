// Stand-in for maps-compose's CameraPositionState (Google Play services' map renderer, which it drives, can't run here):
// the camera of the stand-in map (GoogleMap.kt). A move or an animation puts the camera where the update says at once and
// reports it moving; the map reports it idle a frame later. Before the map is laid out an update waits for it.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.first

enum class CameraMoveStartedReason { NO_MOVEMENT_YET, GESTURE, DEVELOPER_ANIMATION }

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position by mutableStateOf(position)
    var isMoving by mutableStateOf(false)
        internal set
    var cameraMoveStartedReason by mutableStateOf(CameraMoveStartedReason.NO_MOVEMENT_YET)
        internal set

    /** The map this camera shows, while one is composed. */
    internal var map by mutableStateOf<GoogleMap?>(null)
    private var pending by mutableStateOf<CameraUpdate?>(null)

    /** Null until the map is laid out. */
    val projection: Projection?
        get() = map?.projection(position)

    fun move(update: CameraUpdate) {
        val map = map
        val projection = projection
        if (map == null || projection == null) {
            pending = update
            return
        }
        startMove(CameraMoveStartedReason.DEVELOPER_ANIMATION)
        position = map.clamp(update.cameraFor(projection))
        map.cameraMoved()
    }

    /** Moves as [move] does and returns once the map reports the camera idle. */
    suspend fun animate(update: CameraUpdate) {
        move(update)
        snapshotFlow { isMoving || pending != null }.first { !it }
    }

    internal fun startMove(reason: CameraMoveStartedReason) {
        cameraMoveStartedReason = reason
        isMoving = true
    }

    /** Makes the update that waited for the map's layout. */
    internal fun movePending() {
        pending?.let {
            pending = null
            move(it)
        }
    }

    /** Shifts the camera so that the world follows a drag of [by] pixels. */
    internal fun pan(by: Offset) {
        val projection = projection ?: return
        val target = projection.at(projection.width / 2.0 - by.x, projection.height / 2.0 - by.y)
        position = CameraPosition(target, position.zoom, position.tilt, position.bearing)
        map?.cameraMoved()
    }

    companion object {
        val Saver: Saver<CameraPositionState, CameraPosition> = Saver(save = { it.position }, restore = { CameraPositionState(it) })
    }
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    rememberSaveable(saver = CameraPositionState.Saver) { CameraPositionState().apply(init) }
