/*
 * Home screen effects: doing nothing, requesting directions to a run start point, or opening a
 * flagship run.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.google.android.gms.maps.model.LatLng

sealed interface HomeEffect {
    data object NoAction : HomeEffect
    data class GetRunStartDirections(val startingPoint: LatLng) : HomeEffect
    data class NavigateToFlagshipRun(val runEventId: String) : HomeEffect
}
