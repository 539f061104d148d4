/*
 * Callable that starts ClearRegistrationFreshEffect for the held view model through
 * launchWithLoadingState each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState

private class ClearRegistrationFreshAction(
	private val viewModel: LocationsViewModel,
) : () -> Unit {
	override fun invoke() {
		viewModel.launchWithLoadingState(block = ClearRegistrationFreshEffect(viewModel))
	}
}
