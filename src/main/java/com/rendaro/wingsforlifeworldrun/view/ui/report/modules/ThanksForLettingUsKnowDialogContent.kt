/*
 * Holds onDismiss and stored change flags so that ThanksForLettingUsKnowDialog can be called again
 * later as a composer Function2.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * A JVM implementation of kotlin.jvm.functions.Function2.
 */
private class ThanksForLettingUsKnowDialogContent(
  val onDismiss: Function0<Unit>,
  val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The changed argument goes unused, and changedFlags or 0b0001 is passed through
    // updateChangedFlags instead.
    ThanksForLettingUsKnowDialog(onDismiss, composer, updateChangedFlags(changedFlags or 0b0001))
  }
}
