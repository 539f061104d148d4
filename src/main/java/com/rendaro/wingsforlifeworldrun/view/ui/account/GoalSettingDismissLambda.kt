/*
 * When invoked, calls the stored dismiss callback with false and holds no other state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class GoalSettingDismissLambda(private val onDismissRequest: (Boolean) -> Unit) :
  () -> Unit {

  fun dismiss() {
    onDismissRequest.invoke(false)
  }

  override fun invoke() {
    dismiss()
  }
}
