/*
 * Callable that, when invoked, passes a ClearErrorAction for the held view model to update.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import state.update

private class ClearErrorReference(
	private val viewModel: LocationsViewModel,
) : () -> Unit {
	override fun invoke() {
		update(ClearErrorAction(viewModel))
	}
}
