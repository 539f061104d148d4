package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * An event's local start time ("2027-05-09T13:00", an offset or zone after it is ignored) as its
 * date and, when showTime, its time of day in the device's 12/24-hour form.
 */
internal fun formattedRunEventDateTime(context: Context, localTime: String, showTime: Boolean): String {
    val dateTime = LocalDateTime.parse(LOCAL_DATE_TIME.find(localTime)?.value ?: localTime)
    val pattern = "EEE, MMM d, yyyy" + if (showTime) ", ${context.getTimePattern(padded = false)}" else ""
    return dateTime.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
}

private val LOCAL_DATE_TIME = Regex("""\d{4}-\d{2}-\d{2}T\d{2}:\d{2}(:\d{2}(\.\d+)?)?""")

/** A long text cut after maxLines lines with an ellipsis (the ticket's event description). */
@Composable
fun TextLongView(text: String, modifier: Modifier, maxLines: Int, style: TextStyle) {
    Text(text = text, modifier = modifier, maxLines = maxLines, overflow = TextOverflow.Ellipsis, style = style)
}
