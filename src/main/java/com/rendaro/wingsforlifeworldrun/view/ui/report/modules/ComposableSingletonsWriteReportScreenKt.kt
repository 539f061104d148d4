/*
 * Holds one shared composable lambda that shows the reporting_sharedetails string as Text, passing
 * the i value read from o1_2.c(composer) and leaving most other arguments at zero, null or false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.material.Text
import androidx.compose.material.o1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R

internal object ComposableSingletonsWriteReportScreenKt {
  val `shareDetailsLambda` = composableLambdaInstance(-1738179462, false)
  { composer: Composer,
      changed: Int ->
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      // The string is looked up only inside the drawing branch, so a skipped pass does no resource
      // lookup.
      val shareDetails: String = stringResource(R.string.reporting_sharedetails, composer)
      Text(shareDetails, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          o1_2.c(composer).i, composer, 0, 0, 65534)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
