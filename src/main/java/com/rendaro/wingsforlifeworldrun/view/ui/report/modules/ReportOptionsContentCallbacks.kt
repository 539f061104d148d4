/*
 * Joins two no-argument callbacks into one Function0 that runs firstCallback and then
 * secondCallback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

/**
 * A JVM implementation of kotlin.Function0.
 */
private class ReportOptionsContentCallbacks(
  val firstCallback: Function0<Unit>,
  val secondCallback: Function0<Unit>,
) : Function0<Unit> {
  override fun invoke() {
    // If firstCallback throws, secondCallback never runs.
    firstCallback()
    secondCallback()
  }
}
