/*
 * Writes each text edit into commentState, cutting it to a fixed maximum length.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.runtime.MutableState

class PostCommentTextChanged(
    val commentState: MutableState<String>,
) : (String) -> Unit {
    /**
     * take counts UTF-16 chars. A 2205-char paste keeps its first 2200, and shorter text is stored
     * whole.
     */
    override fun invoke(text: String) {
        // Comments are limited to 2200 characters
        commentState.value = text.take(2200)
    }
}
