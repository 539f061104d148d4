/*
 * Sends the held details' meetup id to onSelected; a null prediction throws at call time.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import meetup.MeetupDetails

internal class MeetupSelectionCallback(private val onSelected: (String) -> Unit, private val prediction: MeetupDetails?) : () -> Unit {
    override fun invoke() = onSelected(prediction!!.meetup.id)
}
