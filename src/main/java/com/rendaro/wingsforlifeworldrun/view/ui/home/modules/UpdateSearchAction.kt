/*
 * Reads query.value at call time and forwards it to onSearchChanged unchanged and untrimmed; an
 * all-whitespace value, such as three spaces, leads to no call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState

internal class UpdateSearchAction(
    private val onSearchChanged: (String) -> Unit,
    private val query: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        val value = query.value
        var cachedValue: String? = value
        // Blank queries are not searched for
        if (value.isBlank()) {
            cachedValue = null
        }
        if (cachedValue != null) {
            onSearchChanged.invoke(cachedValue)
        }
    }
}
