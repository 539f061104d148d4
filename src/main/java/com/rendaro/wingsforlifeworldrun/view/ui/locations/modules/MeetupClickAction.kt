/*
 * A click callback that passes the captured meetup item's id to onClick each time it runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

class MeetupClickAction(private val onClick: Function1<String, Unit>, private val item: MeetupItem) : Function0<Unit> {

    override fun invoke() {
        onClick.invoke(item.id)
    }
}
