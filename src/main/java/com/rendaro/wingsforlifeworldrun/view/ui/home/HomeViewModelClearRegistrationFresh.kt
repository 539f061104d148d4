/*
 * Delegates to the account repository to reset its stored preferences.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

internal suspend fun HomeViewModel.clearRegistrationFresh() {
    accountRepository.resetPreferences()
}
