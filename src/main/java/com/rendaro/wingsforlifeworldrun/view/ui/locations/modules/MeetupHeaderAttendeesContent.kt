/*
 * Lays out one row for the attendees button: up to three circular avatars, each shifted 12 dp
 * right of the last so they overlap, then the uppercased attending count and a small trailing
 * icon. Avatar URLs are built through config for a pixel size that matches the 24 dp avatar. The
 * count comes from meetupDetails rather than from the attendees list, so it can differ from the
 * number of avatars shown.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale
import meetup.MeetupDetails

/** Attendees button content: up to three overlapping avatars followed by the attending count. */
@Composable
internal fun RowScope.MeetupHeaderAttendeesContent(
    attendees: List<Attendee>,
    meetupDetails: MeetupDetails,
    config: GlobalConfig?,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val avatarSize = 24.dp
        // Converts the avatar size to whole pixels for the image request. At density 2.0, 24 dp
        // gives 48 px, and toInt drops any fraction.
        val avatarSizePx = with(LocalDensity.current) { avatarSize.toPx().toInt() }
        // With a null config every entry maps to null, which leaves an empty list. take(3) keeps
        // the first three URLs, and takeIf turns an empty list into null so the avatar block and
        // its spacer are skipped. A missing avatar path is passed to imageUrl as an empty string.
        val avatarUrls = attendees
            .mapNotNull { attendee ->
                config?.imageUrl(avatarSizePx, avatarSizePx, attendee.avatar.path ?: "")
            }
            .take(3)
            .takeIf { it.isNotEmpty() }
        if (avatarUrls != null) {
            Box {
                var startPadding = 0.dp
                // The offsets run 0, 12 and 24 dp. Since each avatar is 24 dp wide, each one
                // covers half of the previous, and the Box draws later avatars on top.
                for (url in avatarUrls) {
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = startPadding)
                            .clip(CircleShape)
                            .size(avatarSize),
                        contentScale = ContentScale.Fit,
                    )
                    startPadding += 12.dp
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The count text is uppercased using the device's default locale.
        Text(
            text = stringResource(
                R.string.community_feature_details__1_s_attending,
                meetupDetails.attendeeCount,
            ).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(end = 8.dp),
            style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.Ink),
        )
        Icon(
            imageVector = s.c_2.a(),
            contentDescription = "",
            modifier = Modifier.size(10.dp),
            tint = ThemeColors.IconTint,
        )
    }
}
