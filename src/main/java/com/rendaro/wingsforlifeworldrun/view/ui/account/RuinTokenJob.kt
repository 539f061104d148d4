/*
 * Invoking it forwards to ruinToken on the view model's account repository.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class RuinTokenJob(private val viewModel: AccountViewModel) {
    suspend operator fun invoke() = viewModel.accountRepository.ruinToken()
}
