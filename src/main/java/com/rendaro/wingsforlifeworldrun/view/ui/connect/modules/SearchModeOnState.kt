/*
 * Produces a new mutable Boolean state set to false; writes to it trigger recomposition of
 * readers.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SearchModeOnState : Function0<MutableState<Boolean>> {public override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)}
