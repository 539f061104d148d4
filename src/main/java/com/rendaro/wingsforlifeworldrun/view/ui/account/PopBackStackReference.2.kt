package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.navigation.NavController

internal class PopBackStackReference(private val receiver: NavController) : () -> Unit {

  fun popBackStack4() {
    // popBackStack's result is ignored, so an empty back stack fails silently.
    receiver.popBackStack()
  }

  override fun invoke() {
    popBackStack4()
  }
}
