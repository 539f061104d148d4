/*
 * Refreshes the local user info from the remote account; the tab state itself is not changed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

internal class LocationsViewModelClearRegistrationFresh(
    private val viewModel: LocationsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.accountRepository.updateLocalUserInfoFromRemote()
    }
}
