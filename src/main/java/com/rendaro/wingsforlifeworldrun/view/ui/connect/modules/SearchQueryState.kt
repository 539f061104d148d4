/*
 * Produces a new mutable String state that starts empty; each invocation yields a separate
 * instance.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SearchQueryState : Function0<MutableState<String>> {public override fun invoke(): MutableState<String> = mutableStateOf(value = "")}
