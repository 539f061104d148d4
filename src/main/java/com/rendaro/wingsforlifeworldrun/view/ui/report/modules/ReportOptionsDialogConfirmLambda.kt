/*
 * Holds the arguments of one ReportOptionsDialog call, including onConfirm, so that the call can
 * be made again later as a Function2 of composer and change flags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * A JVM implementation of kotlin.jvm.functions.Function2.
 */
private class ReportOptionsDialogConfirmLambda(
  val title: String,
  val description: String,
  val onDismiss: Function0<Unit>,
  val onConfirm: Function0<Unit>,
  val content: Function2<Composer, Int, Unit>,
  val changedFlags: Int,
  val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // As in the content wrapper, changed is unused, and changedFlags or 0b0001 goes through
    // updateChangedFlags.
    ReportOptionsDialog(updateChangedFlags(changedFlags or 0b0001), defaultFlags, composer, title,
        description, onDismiss, onConfirm, content)
  }
}
