/*
 * Wraps the repository's old-token injection as a parameterless suspending action.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

private fun injectOldTokenAction(model: AccountViewModel): suspend () -> Unit = {
  model.accountRepository.injectOldToken()
}
