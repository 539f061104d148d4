/*
 * Builds a white home-screen card with a full-width banner image, an uppercased heading, body text
 * and an action button, plus a playlist variant that fills it from resources. PlaylistCard
 * resolves its strings and drawables, then gives MusicCard a click lambda that passes the resolved
 * URL string to the caller's browser callback. Neither composable keeps state or navigates on its
 * own. PlaylistCard emits a CardDivider after the card, so stacked cards get separators without
 * the caller adding them.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.ButtonBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import java.util.Locale

/**
 * Stacks the banner above a padded text column. Every text and image comes from the parameters,
 * and the button click is forwarded unchanged as buttonCallback. A null iconPainter leaves the
 * button's icon slot empty.
 */
@Composable
fun MusicCard(
    heading: String,
    body: String,
    buttonCaption: String,
    iconPainter: Painter?,
    backgroundImagePainter: Painter,
    buttonCallback: () -> Unit
) {

    Column(
        modifier = Modifier.background(Color.White)
    ) {
        // FillWidth scales the image to the card width and lets its height follow the aspect
        // ratio, so the card's height depends on the image.
        Image(
            painter = backgroundImagePainter,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Uppercasing uses the device default locale, so the same heading can render
            // differently per locale; Turkish maps "i" to a dotted capital, for example.
            Text(
                text = heading.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3
            )
            // Adds 8dp of space between the heading and the body; the later spacer adds 24dp
            // before the button.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp))
            Text(
                text = body,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(24.dp))

            // With wrapContentWidth the button is only as wide as its icon, 8dp spacing and label,
            // and it sits at the start edge of the column.
            ActionButton(
                modifier = Modifier.wrapContentWidth(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackgroundColor),
                icon = {
                    if (iconPainter != null) {
                        Image(painter = iconPainter,
                            modifier = Modifier.height(24.dp),
                            contentDescription = ""
                        )
                    }
                },
                iconSpacing = 8.dp,
                buttonLabel = buttonCaption.uppercase(Locale.getDefault()),
                clickCallback = buttonCallback
            )
        }
    }
}

@Composable
fun PlaylistCard(showInBrowserCallback: (uri: String) -> Unit) {

    // The URL is resolved during composition because stringResource can only be called from a
    // composable, so the click lambda captures a plain string.
    val spotifyTermsUrl = stringResource(id = StringResources.playlist_card_url)

    MusicCard(
        heading = stringResource(id = StringResources.playlist_card_heading),
        body = stringResource(id = StringResources.playlist_card_body),
        buttonCaption = stringResource(id = StringResources.playlist_card_button),
        iconPainter = painterResource(id = DrawableResources.playlist_card_icon),
        backgroundImagePainter = painterResource(id = DrawableResources.playlist_card_background),
        buttonCallback = { showInBrowserCallback(spotifyTermsUrl) }
    )

    // The divider is emitted after the card as a sibling, not inside MusicCard's white column.
    CardDivider()
}
