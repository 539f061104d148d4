/*
 * Writes each Int it receives into the wrapped MutableIntState, so readers of that state see the
 * latest value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.MutableIntState

internal class UpdateHeaderOffset(
  private val state: MutableIntState,
) : Function1<Int, Unit> {
  public override fun invoke(value: Int) {
    state.intValue = value
  }
}
