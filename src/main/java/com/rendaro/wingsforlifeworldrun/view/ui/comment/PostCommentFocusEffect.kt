/*
 * Requests focus from focusRequester when invoked. As a suspend operator, it must be called from a
 * coroutine.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class PostCommentFocusEffect(
    val focusRequester: FocusRequester,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
