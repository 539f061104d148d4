/*
 * Each invocation creates a new MutableState<String> holding an empty string.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MeetupCreationOrUpdateFailedDialogMessage : () -> MutableState<String> {
  override fun invoke() = mutableStateOf("")
}
