/*
 * Clears focus through focusManager each time it is invoked as a no-argument callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.ui.focus.FocusManager

class PostCommentClearFocus(
    val focusManager: FocusManager,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
