package com.rendaro.wingsforlifeworldrun.view.ui.account

import app.analytics.SignedOutEvent
import com.facebook.login.LoginManager

/**
 * The sign-out event is tracked before any running or account data is cleared.
 */
internal fun logoutAction(model: AccountViewModel): suspend () -> Unit = {
  model.analyticsRepository.trackEvent(SignedOutEvent)
  model.runningStateRepository.clear()
  model.accountRepository.logout()
  // Clears the Facebook access token, authentication token, profile and express login flag
  LoginManager.getInstance().logOut()
}
