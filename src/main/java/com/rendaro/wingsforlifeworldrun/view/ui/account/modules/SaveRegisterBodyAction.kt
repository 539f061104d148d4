/*
 * Starts a save: sets the loading flag first, then passes onSave the register body as it stands at
 * call time.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody

internal class SaveRegisterBodyAction(
    private val onSave: (RegisterUserBody) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val registerBodyState: MutableState<RegisterUserBody>
) : () -> Unit {
    override fun invoke() {
        loadingState.value = true
        onSave(registerBodyState.value)
    }
}
