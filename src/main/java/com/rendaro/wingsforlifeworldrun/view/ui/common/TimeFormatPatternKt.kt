package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import android.text.format.DateFormat

/**
 * The time part of a date pattern in the device's clock format: "H:mm" on a 24-hour clock, else
 * "h:mm a"; [withSeconds] adds the seconds.
 */
fun timeFormatPattern(context: Context, withSeconds: Boolean): String {
    val seconds = if (withSeconds) ":ss" else ""
    return if (DateFormat.is24HourFormat(context)) "H:mm$seconds" else "h:mm$seconds a"
}
