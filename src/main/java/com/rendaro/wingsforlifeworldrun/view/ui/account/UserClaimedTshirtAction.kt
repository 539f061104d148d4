/*
 * Suspending action recording the user's T-shirt claim through the account repository.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

private fun userClaimedTshirtAction(model: AccountViewModel): suspend () -> Unit = {
  model.accountRepository.setUserClaimedAdidasTshirt()
}
