/*
 * Function object that calls the viewInBrowser extension on the held Context with each string it
 * receives.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser

internal class ViewInBrowserReference(private val receiver: Context) : (String) -> Unit {
  fun viewInBrowser(p0: String) {
    receiver.viewInBrowser(p0)
  }

  override fun invoke(p1: String) {
    viewInBrowser(p1)
  }
}
