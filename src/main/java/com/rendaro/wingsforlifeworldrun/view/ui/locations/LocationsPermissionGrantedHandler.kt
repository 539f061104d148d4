/*
 * Handles the location-permission result. When permission is granted, it starts
 * LatestLocationEffect through launchWithLoadingState and collects the view model's location flow,
 * passing each emission to StartLocationUpdatesEffect only while the lifecycle is at least
 * STARTED. The dialog flag is cleared whether or not permission was granted.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private class LocationsPermissionGrantedHandler(
	private val viewModel: LocationsViewModel,
	private val lifecycleOwner: LifecycleOwner,
	private val showDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {

	override fun invoke(hasPermission: Boolean) {
		if (hasPermission) {
			viewModel.launchWithLoadingState(block = LatestLocationEffect(viewModel))
			// The collection runs in lifecycleScope, so it is cancelled when the owner is
			// destroyed.
			viewModel
				.locationFlow
				.asFlow()
				.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
				.onEach(StartLocationUpdatesEffect(viewModel))
				.launchIn(lifecycleOwner.lifecycleScope)
		}
		showDialog.value = false
	}
}
