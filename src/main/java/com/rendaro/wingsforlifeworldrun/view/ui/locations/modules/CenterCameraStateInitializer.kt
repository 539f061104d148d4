/*
 * Builds a fresh Boolean state that starts true only when isCameraMoved equals false; later
 * changes to isCameraMoved are not reflected in it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class CenterCameraStateInitializer(
    private val state: LocationsTabData
) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(state.myLocation.isCameraMoved == false)
    }
}
