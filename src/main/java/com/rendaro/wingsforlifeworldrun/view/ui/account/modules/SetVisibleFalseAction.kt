/*
 * A callback that sets the shared visibleState to false every time it runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

class SetVisibleFalseAction(
    private val visibleState: MutableState<Boolean>
)  : () -> Unit{

    override fun invoke()  {
        visibleState.value = false
    }
}
