/*
 * Wraps UniversalLoginLambda1 and UniversalLoginLambda2 in composable lambda instances kept as
 * fields, built once when the object first loads and shared by every reader.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsUniversalLoginScreen {
  val lambda1: ComposableLambda = composableLambdaInstance(-1730901770, false, UniversalLoginLambda1)

  val lambda2: ComposableLambda = composableLambdaInstance(-956361043, false, UniversalLoginLambda2)

  /**
   * Runs after both field initializers, since Kotlin executes them in textual order.
   */
  init {
    // These instances are created but not kept.
    composableLambdaInstance(-644116704, false, UniversalLoginLambda3)

    composableLambdaInstance(592206067, false, UniversalLoginLambda4)

    composableLambdaInstance(979686695, false, UniversalLoginLambda5)

    composableLambdaInstance(141840658, false, UniversalLoginLambda6)
  }
}
