/*
 * Function object that forwards each string it is invoked with to
 * AccountViewModel.getRunEventData.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class GetRunEventDataReference(private val receiver: AccountViewModel) : (String) -> Unit {
  fun getRunEventData2(p0: String) {
    receiver.getRunEventData(p0)
  }

  override fun invoke(p1: String) {
    getRunEventData2(p1)
  }
}
