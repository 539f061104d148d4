/*
 * Function object that passes its two string arguments, in order, to AccountViewModel.switchEvent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class SwitchEventReference(private val receiver: AccountViewModel) : (String, String) -> Unit {
  fun switchEvent2(p0: String, p1: String) {
    receiver.switchEvent(p0, p1)
  }

  override fun invoke(p1: String, p2: String) {
    switchEvent2(p1, p2)
  }
}
