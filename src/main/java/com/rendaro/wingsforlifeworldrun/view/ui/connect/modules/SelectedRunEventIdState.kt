/*
 * Produces a new nullable String state starting at null, so no event id is held until one is
 * written.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SelectedRunEventIdState : Function0<MutableState<String?>> {public override fun invoke(): MutableState<String?> = mutableStateOf(value = null)}
