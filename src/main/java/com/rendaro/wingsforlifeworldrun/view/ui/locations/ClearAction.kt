package com.rendaro.wingsforlifeworldrun.view.ui.locations

/**
 * Function object that forwards to clearAction on the view model it holds.
 */
private class ClearAction(private val viewModel: LocationsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearAction()
    }
}
