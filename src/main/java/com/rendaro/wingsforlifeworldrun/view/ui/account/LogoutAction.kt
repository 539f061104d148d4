package com.rendaro.wingsforlifeworldrun.view.ui.account

import app.analytics.SignedOutEvent
import com.facebook.AuthenticationToken
import com.facebook.e0_2
import com.facebook.f_2
import com.facebook.login.y_2

/**
 * The sign-out event is tracked and flushed before any running or account data is cleared.
 */
private fun logoutAction(model: AccountViewModel): suspend () -> Unit = {
  model.analyticsRepository.track(SignedOutEvent)
  model.analyticsRepository.flush()
  model.runningStateRepository.clear()
  model.accountRepository.clearAccountData()
  val loginManager = y_2.f.a()
  f_2.f.a().c(null, true)
  AuthenticationToken.b_2.a(null)
  e0_2.d.a().a(null, true)
  loginManager.c.edit().putBoolean("express_login_allowed", false).apply()
}
