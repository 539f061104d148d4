/*
 * Produces a new Int state starting at 0, so index zero is selected until changed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SelectedTabIndexState : Function0<MutableState<Int>> {public override fun invoke(): MutableState<Int> = mutableStateOf(value = 0)}
