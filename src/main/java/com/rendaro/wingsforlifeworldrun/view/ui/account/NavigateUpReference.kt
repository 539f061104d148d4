/*
 * Function object that calls navigateUp on the given NavController each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.navigation.NavController

internal class NavigateUpReference(private val receiver: NavController) : () -> Unit {
  fun navigateUp() {
    receiver.navigateUp()
  }

  override fun invoke() {
    navigateUp()
  }
}
