/*
 * Reports the form as complete only when the name contains a non-whitespace character and the
 * amountValid state is true. Both values are read at the moment of each call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class IsFormCompleteCheck(private val nameState: MutableState<String>, private val amountValid: State<Boolean>) :
    () -> Boolean
{
  override fun invoke(): Boolean = nameState.value.isNotBlank() && amountValid.value
}
