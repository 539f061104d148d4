package com.rendaro.wingsforlifeworldrun.view.ui.locations

/**
 * The generic cast is erased, so the list's elements are not checked here.
 */
class SetUpMeetupFilterFunction(private val receiver: LocationsViewModel) : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
        // The list is handed on unchanged; its element type is the view model's
        @Suppress("UNCHECKED_CAST")
        receiver.setUpMeetupFilter(p1 as List<Nothing>)
    }
}
