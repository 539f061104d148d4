/*
 * Passes commentState's value to onSubmit on each call, read at call time rather than when the
 * object was built.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.runtime.MutableState

class PostCommentSubmit(
    val onSubmit: (String) -> Unit,
    val commentState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onSubmit.invoke(commentState.value)
    }
}
