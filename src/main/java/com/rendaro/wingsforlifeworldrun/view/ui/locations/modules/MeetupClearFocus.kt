/*
 * Callback that clears focus through the held FocusManager, with force set to false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.ui.focus.FocusManager

internal class MeetupClearFocus(private val receiver: FocusManager) : () -> Unit {
    override fun invoke() = receiver.clearFocus(false)
}
