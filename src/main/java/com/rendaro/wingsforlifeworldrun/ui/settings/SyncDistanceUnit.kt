/*
 * Copies the stored distance unit setting into the editable state, replacing whatever value it
 * held.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal fun syncDistanceUnit(
    distanceUnitIsKm: State<Boolean>,
    updatedDistanceUnitIsKm: MutableState<Boolean>
) {
    updatedDistanceUnitIsKm.value = distanceUnitIsKm.value
}
