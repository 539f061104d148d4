/*
 * Records a location-permission result: grantedState is written only while it is still false, and
 * requestedState is cleared on every call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.MutableState

private class PermissionResultHandler(
	private val grantedState: MutableState<Boolean>,
	private val resultState: MutableState<Boolean>,
	private val requestedState: MutableState<Boolean>,
) : (Boolean) -> Unit {
	override fun invoke(locationGranted: Boolean) {
		if (!grantedState.getBooleanStateValue()) {
			grantedState.value = locationGranted
			// Rechecks the value just written, so resultState is raised only when grantedState
			// moves from false to true.
			if (grantedState.getBooleanStateValue()) {
				resultState.value = true
			}
		}
		requestedState.value = false
	}
}
