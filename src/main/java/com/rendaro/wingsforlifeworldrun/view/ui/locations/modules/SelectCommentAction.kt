/*
 * Passes the comment's id to onSelect; CommentReplyContent builds it with onReply for its second,
 * conditional button.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment

internal class SelectCommentAction(
    private val onSelect: (String) -> Unit,
    private val comment: MeetupComment,
) : Function0<Unit> {
    override fun invoke() {
        onSelect(comment.id)
    }
}
