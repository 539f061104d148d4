/*
 * Each invoke returns a new Compose state that holds a nullable string and starts as null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PinForEditingTeamState : Function0<MutableState<String?>> {

    override fun invoke(): MutableState<String?> {
        return mutableStateOf(null)
    }
}
