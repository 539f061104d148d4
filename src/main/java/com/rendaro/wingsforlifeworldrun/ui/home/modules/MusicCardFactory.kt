/*
 * Builds home-screen music cards with Jetpack Compose. showMusicCard stacks a full-width
 * background image above a padded block holding an uppercased heading, body text and an action
 * button that can carry an icon. showPlaylistCard fills that layout from string and drawable
 * resources, hands the playlist URL to the caller's callback on click, and adds a divider below.
 * Nothing is stored; all behaviour comes in as lambdas.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import java.util.Locale
import com.rendaro.wingsforlifeworldrun.view.theme.BodyTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.ButtonBackgroundColor

/**
 * Has no state. Members are reached through the companion object, so callers use
 * MusicCardFactory.showMusicCard without creating an instance.
 */
class MusicCardFactory {
    companion object {
        /**
         * Must be called from composition. When iconPainter is null, the button shows only its
         * caption.
         */
        @Composable
        fun showMusicCard(
            heading: String,
            body: String,
            buttonCaption: String,
            iconPainter: Painter?,
            backgroundImagePainter: Painter,
            buttonCallback: () -> Unit,
        ) {
            Column(
                modifier = Modifier.background(Color.DarkGray)
            ) {
                // FillWidth scales the picture to the column width and keeps its aspect ratio, so
                // the card's top height follows the drawable's proportions. A null description
                // marks it as decorative.
                Image(
                    modifier = Modifier
                        .fillMaxWidth(),
                    painter = backgroundImagePainter,
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
                Column(
                    modifier = Modifier.padding(24.dp)
                ) {
                    // Uppercasing uses the device locale, so case rules depend on the language,
                    // e.g. Turkish turns 'i' into a dotted capital.
                    Text(
                        text = heading.uppercase(Locale.getDefault()),
                        style = MaterialTheme.typography.h3
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                    )

                    // Merging keeps body1's font settings and only overrides the colour.
                    Text(
                        text = body,
                        style = MaterialTheme.typography.body1.merge(TextStyle(color = BodyTextColor))
                    )

                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                    )
                    // wrapContentSize keeps the button as small as its content instead of
                    // stretching across the column. PaddingValues(12.dp, 8.dp) means 12dp
                    // horizontal and 8dp vertical padding.
                    ButtonFactory.ActionButton(
                        modifier = Modifier.wrapContentSize(),
                        contentPadding = PaddingValues(12.dp, 8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackgroundColor),
                        content = {
                            if (iconPainter != null) {
                                // Drawn as a 24dp square. When iconPainter is null, the content
                                // lambda emits nothing.
                                Image(painter = iconPainter, contentDescription = "", modifier = Modifier.size(24.dp))
                            }
                        },
                        contentSpacing = 8.dp,
                        text = buttonCaption.uppercase(Locale.getDefault()),
                        onClick = buttonCallback
                    )
                }
            }
        }

        @Composable
        fun showPlaylistCard(
            showInBrowserCallback: (String) -> Unit,
        ) {
            // Read during composition, so it follows the current resource configuration.
            val playlistUrl = stringResource(id = R.string.spotify_music_playlist_url)

            // The button callback is remembered with the callback and the URL as keys. The same
            // lambda instance is reused across recompositions and is rebuilt only when either key
            // changes.
            showMusicCard(
                heading = stringResource(id = R.string.home_pre_race_not_reg__title_playlists),
                body = stringResource(id = R.string.home_pre_race_not_reg__description_playlists),
                buttonCaption = stringResource(id = R.string.spotify_music_button_label),
                iconPainter = painterResource(id = R.drawable.ic_spotify),
                backgroundImagePainter = painterResource(id = R.drawable.music_playlist_card_background),
                buttonCallback = remember(showInBrowserCallback, playlistUrl) { {
                    // Captures the resolved URL, so a click passes the string that was current
                    // when the lambda was created.
                    showInBrowserCallback(playlistUrl)
                } }
            )
            // Closes the card, in the same way each card in the poster factory does.
            CardDivider()
        }
    }
}
