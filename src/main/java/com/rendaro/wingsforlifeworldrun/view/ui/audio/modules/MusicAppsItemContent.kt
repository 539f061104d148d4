/*
 * Renders a lazy-list item that points the runner to outside music apps: a divider, a decorative
 * music icon, a short description and a row of two buttons. Each button's click hands a URL to
 * openUrl. That URL is the caller's value when it is non-null, otherwise one read from string
 * resources. The Context read at the top is captured by both click lambdas, so it is used at click
 * time both for resolving the fallback and for opening the link.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import java.util.Locale

/**
 * Either URL may be null, and a null selects the resource default. An empty string is passed to
 * openUrl unchanged, because the elvis operator reacts only to null.
 */
@Composable
internal fun LazyItemScope.MusicAppsItemContent(
    spotifyUrl: String?,
    youtubeMusicUrl: String?
) {
    // Captured during composition so that the click lambdas, which run outside composition, can
    // still reach a Context.
    val context = LocalContext.current
    CardDivider()

    // The two padding calls add up: the first gives 24 dp on each side, then the second adds 24 dp
    // above and 16 dp below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 24.dp
            )
            .padding(
                top = 24.dp,
                bottom = 16.dp
            ),
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_music),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )

        // The 16 dp start padding leaves a gap between the 20 dp icon and the text column beside
        // it.
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(
                text = stringResource(R.string.third_party_music_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                style = MaterialTheme.typography.body1
            )

            // The buttons sit in a plain Row with no weights, so each one takes only the width its
            // label and icon need.
            Row(
                modifier = Modifier
            ) {
                // The fallback resource is looked up only when this button is clicked and
                // spotifyUrl is null, not during composition.
                ActionButton(
                    text = stringResource(R.string.spotify_music_button_label)
                        .uppercase(Locale.getDefault()),
                    icon = spotifyIconLambda,
                    modifier = Modifier.wrapContentWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.ButtonBackground),
                    contentPadding = PaddingValues(
                        horizontal = 12.dp,
                        vertical = 8.dp
                    ),
                    fontSize = 13.sp,
                    onClick = {
                        openUrl(
                            context,
                            spotifyUrl ?: context.getString(R.string.spotify_music_url)
                        )
                    }
                )
                // Keeps an 8 dp gap between the two wrap-content buttons.
                Spacer(Modifier.width(8.dp))
                // Styled the same as the first button. On click, it falls back to the
                // youtube_music_url resource when youtubeMusicUrl is null.
                ActionButton(
                    text = stringResource(R.string.apple_music_button_label)
                        .uppercase(Locale.getDefault()),
                    icon = youtubeMusicIconLambda,
                    modifier = Modifier.wrapContentWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.ButtonBackground),
                    contentPadding = PaddingValues(
                        horizontal = 12.dp,
                        vertical = 8.dp
                    ),
                    fontSize = 13.sp,
                    onClick = {
                        openUrl(
                            context,
                            youtubeMusicUrl
                                ?: context.getString(R.string.youtube_music_url)
                        )
                    }
                )
            }
        }
    }
}
