/*
 * Each invocation returns a new mutable Boolean state set to false; calls share nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object FilterSheetVisibleState : Function0<MutableState<Boolean>> {public override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)}
