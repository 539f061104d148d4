package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

// Effect result that has no cleanup work to run.
internal class NoOpDisposableOne(scope: androidx.lifecycle.compose.e_2) : androidx.lifecycle.compose.d_2 {
  /**
   * Left empty because this effect holds nothing that needs releasing.
   */
  override fun a() {}
}
