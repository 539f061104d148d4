/*
 * A stateless no-argument callback singleton whose invoke body is empty.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SplashLandingPreviewOnForgotEmailClicked : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
  }
}
