/*
 * Dismiss action: it clears the shared visibility state first, then runs whatever function the
 * callback state holds at the moment of invocation.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

import androidx.compose.runtime.MutableState

internal class HideSettingDialogAction(
    private val visible: MutableState<Boolean>,
    private val callback: MutableState<() -> Unit>
) : () -> Unit {
    override fun invoke() {
        visible.value = false
        callback.value()
    }
}
