/*
 * Runs the callback that onCloseCallback holds at the moment of the call, then sets searchMode to
 * true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class HomeLeaderboardSearchCloseAction(
    private val onCloseCallback: State<() -> Unit>,
    private val searchMode: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        onCloseCallback.value.invoke()
        searchMode.value = true
    }
}
