/*
 * Each call makes a separate nullable string state that starts as empty, not null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowMeetupCreationSucceededDialogText : () -> MutableState<String?> {
    override fun invoke() =  mutableStateOf<String?>("")
}
