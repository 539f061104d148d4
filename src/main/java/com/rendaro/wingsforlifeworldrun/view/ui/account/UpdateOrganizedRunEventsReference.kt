/*
 * Function object that forwards a nullable string, null included, to
 * AccountViewModel.updateOrganizedRunEvents on each call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class UpdateOrganizedRunEventsReference(private val receiver: AccountViewModel) : (String?) -> Unit {
  fun updateOrganizedRunEvents2(p0: String?) {
    receiver.updateOrganizedRunEvents(p0)
  }

  override fun invoke(p1: String?) {
    updateOrganizedRunEvents2(p1)
  }
}
