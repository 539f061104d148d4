/*
 * Clears both the run event and the meetup selection in the view model.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

suspend fun SelectItemsEffect(viewModel: LocationsViewModel) {
    viewModel.selectRunEventItemId(null)
    viewModel.selectMeetupItemId(null)
}
