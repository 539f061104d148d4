/*
 * Holds one shared composable lambda that draws a red close icon from the ic_close drawable, with
 * an empty content description.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal object ComposableSingletonsSelectReportReasonScreenKt {
  val `closeIconLambda` = composableLambdaInstance(1276772325, false)
  { composer: Composer,
      changed: Int ->
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      Icon(painterResource(R.drawable.ic_close, composer), "", null,
          ThemeColors.Red, composer, 3128, 4)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
