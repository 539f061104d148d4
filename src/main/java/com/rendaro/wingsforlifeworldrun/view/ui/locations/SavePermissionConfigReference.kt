/*
 * Callable that takes a PermissionConfig and starts SavePermissionConfigEffect for that config
 * through launchWithLoadingState; each call hands its own config to the effect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import app.config2.PermissionConfig
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState

private class SavePermissionConfigReference(
	private val viewModel: LocationsViewModel,
) : (PermissionConfig) -> Unit {
	override fun invoke(p1: PermissionConfig) {
		viewModel.launchWithLoadingState(block = SavePermissionConfigEffect(viewModel, p1))
	}
}
