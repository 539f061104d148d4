package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.focus.FocusRequester

/**
 * Click action of noRippleClickable: requests the focus.
 */
internal class NoRippleClickAction(
    private val focusRequester: FocusRequester,
) : () -> Unit {
    /**
     * The requester must be attached to a modifier before a click arrives.
     */
    override fun invoke() {
        focusRequester.requestFocus()
    }
}
