/*
 * Maps a meetup comment to its id, returned as an untyped key.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment

internal object MeetupMessageKeySelector : (MeetupComment) -> Any? {
    override fun invoke(comment: MeetupComment): Any? = comment.id
}
