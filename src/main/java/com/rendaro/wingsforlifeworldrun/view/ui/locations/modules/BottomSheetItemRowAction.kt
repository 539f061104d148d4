/*
 * Wraps a callback in a function object whose invoke simply calls it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

private class BottomSheetItemRowAction(
  private val onClick: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    onClick()
  }
}
