/*
 * Shared no-argument callback object; invoking it has no effect and returns Unit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SplashLandingPreviewOnBackClicked : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
  }
}
