/*
 * A singleton one-String callback; invoke discards its argument and does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object SplashLandingPreviewOnPartnerViewed : Lambda<Unit>(1), Function1<String, Unit> {
  override fun invoke(p1: String) {
  }
}
