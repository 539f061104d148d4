/*
 * Ends the stored account session by handing the call to the view model's account repository.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

internal suspend fun HomeViewModel.clearAccountFresh() {
  accountRepository.clearSession()
}
