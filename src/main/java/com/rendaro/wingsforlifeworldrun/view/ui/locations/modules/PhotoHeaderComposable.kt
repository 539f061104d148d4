/*
 * Stores PhotoHeader's arguments and a flags integer. When invoked, it calls PhotoHeader with
 * them, the given composer, and the captured flags with the lowest bit set; the Int argument is
 * ignored.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

private class PhotoHeaderComposable(
  private val config: GlobalConfig,
  private val isEnabled: Boolean,
  private val photoUrl: String,
  private val title: String,
  private val subtitle: String,
  private val changedFlags: Int,
) : (Composer?, Int) -> Unit {
  override fun invoke(composer: Composer?, changed: Int) {
    PhotoHeader(config, isEnabled, photoUrl, title, subtitle, composer, updateChangedFlags(changedFlags or 0b0001))
  }
}
