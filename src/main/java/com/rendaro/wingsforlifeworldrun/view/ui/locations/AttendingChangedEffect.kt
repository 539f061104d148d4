/*
 * Reports attendance as false through the callback, without ever suspending.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

internal suspend fun attendingChangedEffect(onAttendingChanged: (Boolean) -> Unit) {
    onAttendingChanged(false)
}
