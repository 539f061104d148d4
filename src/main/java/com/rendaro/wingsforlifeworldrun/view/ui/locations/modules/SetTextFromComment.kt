/*
 * Overwrites textState with the comment's id, not its message; CommentReplyContent wires it to the
 * first button, which is added for every comment.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment

internal class SetTextFromComment(
    private val comment: MeetupComment,
    private val textState: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        textState.value = comment.id
    }
}
