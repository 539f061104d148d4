/*
 * After a donation, reloads user info first, then donations data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

private fun userDonatedAction(model: AccountViewModel): suspend () -> Unit = {
  model.updateUserInfo()
  model.loadDonationsData()
}
