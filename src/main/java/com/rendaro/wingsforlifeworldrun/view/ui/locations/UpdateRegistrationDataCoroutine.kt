/*
 * Refreshes user info through the account repository, then runs UpdateUserInfoCoroutine for this
 * model via launchWithLoadingState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState

class UpdateRegistrationDataCoroutine(
    private val model: LocationsViewModel,
) {
    suspend operator fun invoke() {
        model.accountRepository.refreshUserInfo(true)
        launchWithLoadingState(
            model,
            block = UpdateUserInfoCoroutine(model)
        )
    }
}
