/*
 * Renders an event summary as a clickable card with rounded corners. Inside it, a padded column
 * stacks a header, the title text, a flag group and a note. Each section receives only the inputs
 * it draws, and the whole card forwards taps to onEventClicked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

@Composable
fun EventDetailCard(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    title: String?,
    location: String?,
    subtitle: String?,
    category: String? = null,
    note: String? = null,
    attendeeCount: Int? = null,
    eventType: RunEventType? = null,
    onEventClicked: () -> Unit,
    onDismiss: (() -> Unit)? = null,
) {
    // Padding comes before fillMaxWidth and clickable, so the 12dp side margins and 24dp bottom
    // margin lie outside the card and outside its tap area.
    Card(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, bottom = 24.dp)
            .then(other = Modifier.fillMaxWidth())
            .clickable { onEventClicked() },
        shape = RoundedCornerShape(size = 8.dp),
        backgroundColor = ThemeColors.CardBackground
    ) {
        Box {
            Column(modifier = Modifier.padding(all = 16.dp)) {
                // Only location, onDismiss and config reach the header, so dismiss handling stays
                // separate from the card-wide click.
                Header(
                    location,
                    onDismiss,
                    config,
                )
                Body(title, subtitle, category)
                BlockedCountryFlagGroup(blockedCountryFlags, eventType, config, attendeeCount)
                NoteText(note)
            }
        }
    }
}
