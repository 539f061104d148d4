/*
 * Supplies a new MutableState<Boolean>, starting at false, each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DeleteMeetupConfirmationDialogFlag : () -> MutableState<Boolean> {
  override fun invoke() = mutableStateOf(false)
}
