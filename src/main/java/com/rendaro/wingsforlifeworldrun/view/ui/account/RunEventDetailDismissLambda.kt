/*
 * When invoked, calls the stored dismiss callback with false and does nothing else.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class RunEventDetailDismissLambda(private val onDismissRequest: (Boolean) -> Unit) :
  () -> Unit {

  fun dismiss() {
    onDismissRequest.invoke(false)
  }

  override fun invoke() {
    dismiss()
  }
}
