package com.rendaro.wingsforlifeworldrun.view.ui.common

import java.time.LocalDate

/**
 * passes the date picked in the date picker on to [callback]
 */
private class DateSelectedCallback(private val callback: (LocalDate) -> Unit) : (LocalDate) -> Unit {

    /**
     * Forwards the date unchanged; nothing is checked or filtered here.
     */
    override fun invoke(it: LocalDate) {
        callback(it)
    }
}
