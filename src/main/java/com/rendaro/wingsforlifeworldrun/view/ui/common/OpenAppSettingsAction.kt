/*
 * Wraps a Context as a no-argument function that opens app settings.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context

internal class OpenAppSettingsAction(private val context: Context) : Function0<Unit> {
  override fun invoke() {
    context.openAppSettings()
  }
}
