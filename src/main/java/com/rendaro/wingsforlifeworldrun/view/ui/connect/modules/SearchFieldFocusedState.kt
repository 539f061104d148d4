/*
 * Creates a fresh Boolean snapshot state set to false whenever invoked; the object itself holds
 * nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SearchFieldFocusedState : Function0<MutableState<Boolean>> {public override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)}
