/*
 * Stateless singleton no-argument callback; calling it has no effect and returns Unit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ErrorLandingPreviewAuthenticateGoogle : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
  }
}
