/*
 * Sends the search text to onQueryChange, or null when the text is empty or only whitespace.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class UpdateSearchAction(
    private val onQueryChange: (String?) -> Unit,
    private val searchText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val q = searchText.value.takeIf { it.isNotBlank() }
        onQueryChange(q)
    }
}
