/*
 * Holds reusable composable lambdas: a filler list item for the navigation bar inset, a snackbar
 * renderer that decodes a type from the message, two 12dp icons and a round badge in a
 * caller-supplied color. Each is a top-level value, so one lambda instance is shared by every use.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ErrorSnack
import com.rendaro.wingsforlifeworldrun.view.ui.common.InfoSnack

/**
 * The Box has no content, so its height is only the inset added by navigationBarsPadding;
 * background is applied before that padding, so the whole inset area is painted peach.
 */
val navigationPaddingLambda: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(
                color = ThemeColors.Peach
            )
            .navigationBarsPadding()
    )
}

// Snackbar messages are encoded as "<message>|<type>".
val messageStateLambda: @Composable (SnackbarData) -> Unit = {
    val separated: List<String> = it.message.split("|")
    val message = separated[0]
    val type = separated[1]
    if (type == "error") {
        // Only the exact type "error" selects ErrorSnack; "Saved|info" or "Saved|warn" both go to
        // InfoSnack with message "Saved". A message with no "|" throws on separated[1], and any
        // text after a second "|" is dropped.
        ErrorSnack(
                    message = message,
                )
    } else {
        InfoSnack(
                    message = message,
                    backgroundColor = ThemeColors.Red,
                    textColor = ThemeColors.SnackContent,
                )
    }
}

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it.
 */
val spotifyIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_spotify),
        contentDescription = null,
        modifier = Modifier.size(12.dp),
    )
}

val youtubeMusicIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_youtube_music),
        contentDescription = null, // decorative image
        modifier = Modifier.size(12.dp),
    )
}

/**
 * Modifier order sets the look: a 32dp circle with an 8dp shadow and a 3dp WhiteAlt border, then
 * 2dp padding, so the clip and the caller's color fill only the inner 28dp circle.
 */
val stayTunedLambda: @Composable (Color) -> Unit = { color ->
    Box(
        modifier = Modifier
            .size(32.dp)
            .shadow(8.dp, CircleShape)
            .border(
                3.dp,
                ThemeColors.WhiteAlt,
                CircleShape
            )
            .padding(2.dp)
            .clip(CircleShape)
            .background(color),
    ) {
        // The icon fills the 28dp inner area, and its 8dp padding leaves a 12dp glyph, always
        // tinted WhiteAlt whatever color is passed.
        Icon(
            painter = painterResource(
                        id = R.drawable.ic_stay_tuned,
                    ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().padding(8.dp),
            tint = ThemeColors.WhiteAlt,
        )
    }
}
