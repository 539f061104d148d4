/*
 * Stores the selected tab index in the given Int state, so composables reading it recompose.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState

internal class SearchListTabSelectedLambda(
    private val state: MutableState<Int>,
) : Function1<Int, Unit> {
    override fun invoke(selectedTabIndex: Int) {
        state.value = selectedTabIndex
    }
}
