/*
 * Starts UpdateRegistrationDataEffect through launchWithLoadingState, with error and success
 * handlers built around registration actions on the same view model, and then hides the dialog.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState

private class RefreshRegistrationAction(
	private val viewModel: LocationsViewModel,
	private val showDialog: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		viewModel.launchWithLoadingState(
			RegistrationErrorHandler(RegistrationErrorAction(viewModel)),
			RegistrationSuccessHandler(RegistrationSuccessAction(viewModel)),
			block = UpdateRegistrationDataEffect(viewModel)
		)
		// Set once launchWithLoadingState has returned.
		showDialog.value = false
	}
}
