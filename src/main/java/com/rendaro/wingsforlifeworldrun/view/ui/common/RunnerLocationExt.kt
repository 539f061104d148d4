/*
 * Converts a runner's reported position into a map LatLng.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation

internal fun RunnerLocation.toLatLng(): LatLng = LatLng(latitude, longitude)
