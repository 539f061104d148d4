package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.rendaro.wingsforlifeworldrun.R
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

/** One share target of the bib share sheet: its round app icon, a weighted share of the row. */
@Composable
fun RowScope.ShareButton(@DrawableRes resourceId: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.weight(1f)) {
        Image(
            painter = painterResource(id = resourceId),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.share_button_size)).clip(CircleShape),
        )
    }
}
