/*
 * Wraps the activity's main composable in the app theme, giving a callable object that supplies
 * the activity's composable content.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.view.theme.WflWorldRunTheme

internal class MainActivityOnCreateContent(
  private val activity: MainActivity
) {
  @Composable
  operator fun invoke() {
    WflWorldRunTheme {
      activity.MainContent()
    }
  }
}
