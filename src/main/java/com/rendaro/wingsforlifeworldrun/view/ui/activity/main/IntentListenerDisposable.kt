/*
 * Compose effect cleanup that removes the given new-intent listener from the activity when the
 * effect is disposed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.util.Consumer

internal class IntentListenerDisposable(
  private val activity: MainActivity,
  private val listener: Consumer<Intent>
) : DisposableEffectResult {
  override fun dispose() {
    activity.removeOnNewIntentListener(listener)
  }
}
