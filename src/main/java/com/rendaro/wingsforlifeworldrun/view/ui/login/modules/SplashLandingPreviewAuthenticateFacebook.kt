/*
 * A shared no-argument callback whose empty invoke leaves all state untouched.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SplashLandingPreviewAuthenticateFacebook : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
  }
}
