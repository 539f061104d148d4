/*
 * Captures a title, confirm and dismiss callbacks and a flags integer. When invoked, it calls
 * DismissBottomSheetContent with them, the given composer, and the captured flags with their
 * lowest bit set.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class DismissBottomSheetContentComposable(
  private val title: String,
  private val onConfirm: () -> Unit,
  private val onDismiss: () -> Unit,
  private val changedFlags: Int,
) : (Composer?, Int) -> Unit {
  override fun invoke(
    composer: Composer?,
    changed: Int
  ) {
    DismissBottomSheetContent(title, onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 0b0001))
  }
}
