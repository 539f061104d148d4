/*
 * Accepts description text up to 500 characters; longer input is dropped, so the previous text
 * stays.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class MeetupDescriptionChanged(private val textState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.length <= 500) textState.value = text
    }
}
