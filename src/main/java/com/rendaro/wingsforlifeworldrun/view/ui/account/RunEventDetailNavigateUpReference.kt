/*
 * Function object that calls navigateUp on the held NavController and discards the Boolean result.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.navigation.NavController

internal class RunEventDetailNavigateUpReference(private val receiver: NavController) : () -> Unit {

  fun navigateUp() {
    receiver.navigateUp()
  }

  override fun invoke() {
    navigateUp()
  }
}
