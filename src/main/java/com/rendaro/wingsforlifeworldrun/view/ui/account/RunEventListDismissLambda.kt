/*
 * Invoking it calls the stored dismiss callback with false and has no other effect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class RunEventListDismissLambda(private val onDismissRequest: (Boolean) -> Unit) : () -> Unit {
  fun dismiss() {
    onDismissRequest.invoke(false)
  }

  override fun invoke() {
    dismiss()
  }
}
