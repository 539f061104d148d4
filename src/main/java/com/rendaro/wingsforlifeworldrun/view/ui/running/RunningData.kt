/*
 * Snapshot of everything the running screen shows: the run, the catcher car, waypoints and whether
 * the run is finished.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running

import activity.ActivityState
import app.config2.RunningConfig
import app.repository.MapDefaults
import com.google.android.gms.maps.model.LatLng

data class RunningData(
    val config: RunningConfig,
    val countdownValue: Int,
    val runningDistance: String,
    val elapsedTime: String,
    val rollingPace: Double? = null,
    val carCountdown: String? = null,
    val carRemainingDistance: String? = null,
    val carSpeed: Int? = null,
    val carClosingIn: Boolean = false,
    val carTraveledDistance: Double? = null,
    val waypoints: List<ActivityState> = emptyList(),
    val isFinished: Boolean = false,
) {
    /**
     * Reads the last waypoint's position, using index 0 as latitude and index 1 as longitude. With
     * no waypoints it uses MapDefaults.DEFAULT_LOCATION.
     */
    val latLng = waypoints.lastOrNull()?.let { LatLng(it.position[0], it.position[1]) } ?: MapDefaults.DEFAULT_LOCATION
}
