/*
 * Singleton callback taking one RegisterUserBody; invoke never reads the argument, so any body
 * passed in is ignored without effect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object SplashLandingPreviewOnUserUpdated : Lambda<Unit>(1),
    Function1<RegisterUserBody, Unit> {
  override fun invoke(p1: RegisterUserBody) {
  }
}
