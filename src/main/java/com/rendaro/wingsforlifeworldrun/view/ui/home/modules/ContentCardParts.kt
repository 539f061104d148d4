package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

// The content cards' parts (written from their calls in BrazeContentCards.kt).

/** Small labels side by side over a card, such as its category and date. */
@Composable
fun ChipOverlay(text: List<String>) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        text.forEach { label ->
            Text(
                text = label,
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(ThemeColors.Ivory)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** A card's picture from [imageUrl], full width, with rounded corners when [isRounded]; a tap calls [onClick]. */
@Composable
fun NetworkImage(imageUrl: String, isRounded: Boolean, onClick: (() -> Unit)? = null) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        contentScale = ContentScale.FillWidth,
        modifier = Modifier
            .fillMaxWidth()
            .let { if (isRounded) it.clip(RoundedCornerShape(6.dp)) else it }
            .let { if (onClick != null) it.clickable(onClick = onClick) else it },
    )
}

/** Epoch seconds as the time of day when they fall on today, else as a short date. */
fun Long.formatSmartDateTime(): String {
    val time = Instant.ofEpochSecond(this).atZone(ZoneId.systemDefault())
    val style = if (time.toLocalDate() == LocalDate.now()) DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    else DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    return time.format(style)
}

/** Card text with its simple HTML styles (bold, italic, underline, links) as styled text. */
fun replaceBasicHtmlStyleTags(text: String): AnnotatedString = AnnotatedString.fromHtml(text)
