/*
 * Holds the arguments of one ReportOptionsContent call so that the same call can be made again
 * later as a Function2 of composer and change flags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * A JVM implementation of kotlin.jvm.functions.Function2.
 */
private class ReportOptionsContentLambda(
  val title: String,
  val description: String,
  val onDismiss: Function0<Unit>,
  val content: Function2<Composer, Int, Unit>,
  val onSubmit: Function0<Unit>,
  val changedFlags: Int,
  val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The incoming changed value is ignored. The stored changedFlags, with bit 0b0001 set and
    // passed through updateChangedFlags, are used along with the captured defaultFlags and
    // arguments.
    ReportOptionsContent(updateChangedFlags(changedFlags or 0b0001), defaultFlags, composer, title,
        description, onDismiss, onSubmit, content)
  }
}
