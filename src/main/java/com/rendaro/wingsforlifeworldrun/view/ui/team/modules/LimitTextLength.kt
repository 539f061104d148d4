/*
 * Passes each incoming string into textState, but only while its length stays within 500
 * characters.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.f1_2

internal class LimitTextLength(
    private val textState: f1_2<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // A 501-character value is dropped here, so textState keeps the last text it accepted.
        if (value.length <= 500) {
            textState.value = value
        }
    }
}
