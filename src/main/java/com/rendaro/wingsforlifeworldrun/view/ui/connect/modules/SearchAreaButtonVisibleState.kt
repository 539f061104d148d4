/*
 * Each call returns a new mutable Boolean state starting at false; no instance is shared between
 * calls.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SearchAreaButtonVisibleState : Function0<MutableState<Boolean>> {public override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)}
