/*
 * Composable content that draws a BackButton calling the stored onClick, or skips its group when
 * the composer allows.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton

internal class UserProfileBackButtonContent(
    private val onClick: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, flag: Int) {
    // Recompose unless nothing changed and the composer allows skipping
    if ((flag and 0b1011) != 0b0010 || !composer.skipping) {
      // For example, changed 0x30000 shifts to 0x30, and masking with 112 passes 48 to BackButton.
      val changed = changed shr 12
      BackButton(null, onClick, composer, changed and 112, 1)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
