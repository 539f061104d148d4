/*
 * Function wrapper that forwards each picked LocalTime unchanged to onTimeSelected, adding no
 * logic of its own.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import java.time.LocalTime

internal class TimeSelectedCallback(private val onTimeSelected: (LocalTime) -> Unit) : Function1<LocalTime, Unit> {

    override fun invoke(time: LocalTime) {
        onTimeSelected.invoke(time)
    }
}
