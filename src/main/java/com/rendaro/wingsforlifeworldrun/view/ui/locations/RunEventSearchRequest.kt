/*
 * Holds one search as an immutable value: a map area given by center and edge coordinates, five
 * yes/no location options, and flags for showing loading and default state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.google.android.gms.maps.model.LatLng

data class RunEventSearchRequest(
    val showLoading: Boolean,
    val center: LatLng,
    val edge: LatLng,
    val barrierFree: Boolean,
    val refreshmentStation: Boolean,
    val city: Boolean,
    val nature: Boolean,
    val seaSide: Boolean,
    /**
     * specifies whether this represents the default search state
     */
    val defaultState: Boolean
)
