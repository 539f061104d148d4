/*
 * Gates a location lookup behind two checks in order: without permission it raises the rationale
 * flag, with GPS off it raises the GPS dialog flag, and only when both pass does it call the view
 * model's getLatestLocation, so one call sets at most one prompt.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.ui.common.isGpsEnabled

class LocationPermissionAction(
    private val context: Context,
    private val viewModel: LocationsViewModel,
    private val hasLocationPermission: MutableState<Boolean>,
    private val showPermissionRationale: MutableState<Boolean>,
    private val showGpsDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when {
            !hasLocationPermission.getBooleanStateValue() -> {
                showPermissionRationale.value = true
            }

            !isGpsEnabled(context) -> {
                showGpsDialog.value = true
            }

            else -> {
                viewModel.getLatestLocation()
            }
        }
    }
}
