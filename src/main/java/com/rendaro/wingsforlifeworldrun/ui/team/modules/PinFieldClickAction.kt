package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class PinFieldClickAction(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) : Function0<Unit> {
    /**
     * Focus is requested first, then the keyboard is shown. With a null controller only the focus
     * request runs.
     */
    override fun invoke() {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
