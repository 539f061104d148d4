/*
 * Maps a meetup to its id through an Any-typed key selector.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

internal object SearchScreenMeetupKey : (MeetupItem) -> Any {
    override fun invoke(meetup: MeetupItem): Any = meetup.id
}
