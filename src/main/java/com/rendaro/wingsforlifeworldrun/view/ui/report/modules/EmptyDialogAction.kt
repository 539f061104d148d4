/*
 * A singleton Function0 whose invoke does nothing, for callback slots that need no action.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

internal object EmptyDialogAction : Function0<Unit> {
  override fun invoke() {
  }
}
