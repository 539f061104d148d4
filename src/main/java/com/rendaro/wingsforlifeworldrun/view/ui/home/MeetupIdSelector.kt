/*
 * Maps a meetup item to its id, returned typed only as Any?.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

internal object MeetupIdSelector : (MeetupItem) -> Any? {
    override fun invoke(item: MeetupItem): Any? {
        return item.id
    }
}
