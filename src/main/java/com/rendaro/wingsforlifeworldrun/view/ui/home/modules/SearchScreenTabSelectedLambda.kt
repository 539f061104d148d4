/*
 * Writes the tapped tab index into the shared state, which SearchScreenTabRowContent reads back.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState

internal class SearchScreenTabSelectedLambda(
    private val state: MutableState<Int>,
) : Function1<Int, Unit> {
    override fun invoke(selectedTabIndex: Int) {
        state.value = selectedTabIndex
    }
}
