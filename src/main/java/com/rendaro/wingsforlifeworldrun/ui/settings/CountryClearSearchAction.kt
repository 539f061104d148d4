/*
 * Clears the country search by setting its state to an empty string, then clears focus through the
 * focus manager.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class CountryClearSearchAction(
    private val focusManager: FocusManager,
    private val searchValueDelegate: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        DetailProvider.setSearchValue(searchValueDelegate, "")
        focusManager.clearFocus()
    }
}
