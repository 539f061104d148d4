/*
 * Maps a comment to its id string; MessagesList uses it to build the key for each paged list
 * entry.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment

internal object CommentIdSelector : Function1<MeetupComment, String> {
    override fun invoke(comment: MeetupComment): String = comment.id
}
