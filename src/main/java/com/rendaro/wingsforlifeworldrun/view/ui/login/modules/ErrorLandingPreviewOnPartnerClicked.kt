/*
 * A singleton callback taking two Strings; invoke ignores both and does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object ErrorLandingPreviewOnPartnerClicked : Lambda<Unit>(2), Function2<String, String, Unit> {
  override fun invoke(p1: String, p2: String) {
  }
}
