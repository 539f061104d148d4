/*
 * Draws a full-screen thank-you view: a cropped background image under a black gradient, a logo in
 * the top bar, and at the bottom a play button, a subtitle, a title containing the count, and a
 * pill-shaped live badge with a blinking dot. The only state the composable holds is the infinite
 * blink transition; count and the click callback come from the caller. Tapping anywhere on the
 * bottom column, not just the play icon, calls onPlayVideoClicked. Layers stack in declaration
 * order inside the root Box, so later children draw on top of earlier ones.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.StableImage
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.noRippleClickable
import java.util.Locale

/**
 * count is only rendered, inserted into the title string; onPlayVideoClicked runs on each tap of
 * the bottom column and is not called anywhere else.
 */
@Composable
fun ThankYouScreen(
    count: Int,
    onPlayVideoClicked: () -> Unit
) {
    // The root Box has no size modifier; its fillMaxSize children make it take the full incoming
    // constraints, so the BottomCenter alignment below refers to the whole area given to this
    // composable.
    Box(modifier = Modifier) {
        // Bottom layer: ContentScale.Crop fills the whole area while keeping the image's aspect
        // ratio, cutting off whatever overflows.
        StableImage(
            imageResId = R.drawable.watch_now_background,
            modifier = Modifier.fillMaxSize(),
            contentDescription = "",
            contentScale = ContentScale.Crop
        )
        // The five stops are evenly spaced at 0, 25, 50, 75 and 100 percent of the height, so the
        // overlay is opaque at the top and bottom edges and holds steady from the quarter mark to
        // the three-quarter mark, darkening the image behind the logo and text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF000000), // Black
                            Color(0x80000000), // Black with 50% opacity
                            Color(0x80000000), // Black with 50% opacity
                            Color(0x80000000), // Black with 50% opacity
                            Color(0xFF000000)  // Black
                        )
                    )
                )
        )
        // Only displayContent is filled; the start and action slots get empty lambdas, so the top
        // bar shows just the logo at 100 dp.
        TopBox(
            startContent = {},
            displayContent = {
                Image(
                    painter = painterResource(id = R.drawable.ic_wflwr_logo_negative),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().size(100.dp)
                )
            },
            actionContent = {}
        )
        // Aligned to the bottom centre of the root Box, so the play button, texts and badge stack
        // upward from the bottom edge.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            // Both paddings come before noRippleClickable in the chain, so the tap area is the
            // padded interior: the 24 dp side margins and the 48 dp bottom margin do not trigger
            // onPlayVideoClicked.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 48.dp)
                    .noRippleClickable(onClick = onPlayVideoClicked),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom
            ) {
                // The play icon has no click handler of its own; taps on it reach the enclosing
                // column. It is drawn at 80 percent alpha.
                Image(
                    painter = painterResource(id = R.drawable.btn_play),
                    contentDescription = "",
                    modifier = Modifier.size(56.dp),
                    contentScale = ContentScale.Fit,
                    alpha = 0.8f
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.subtitle_global_coverage),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1.copy(color = ThemeColors.WhiteAlt),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Uppercasing runs on the resource template before format, using Locale.ROOT so
                // casing does not change with the device language; count is then inserted as its
                // decimal string, e.g. 1234 appears as 1234 in place of the placeholder.
                Text(
                    text = stringResource(id = R.string.title_global_coverage)
                        .uppercase(Locale.ROOT)
                        .format(count.toString()),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3.copy(color = ThemeColors.WhiteAlt),
                )
                Spacer(modifier = Modifier.height(12.dp))
                // RoundedCornerShape(100) takes a percentage, so the 1 dp border curves fully at
                // both ends into a pill around the live badge.
                Box(
                    modifier = Modifier
                        .border(
                            border = BorderStroke(1.dp, ThemeColors.WhiteAlt),
                            shape = RoundedCornerShape(100)
                        )
                ) {
                    // spacedBy puts a fixed 4 dp gap between the dot and the label; the 15 dp and
                    // 7 dp padding keeps them clear of the border.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 15.dp, vertical = 7.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Blinking live indicator: fully visible for the upper half of the cycle
                        val blink = rememberInfiniteTransition().animateFloat(
                            initialValue = 0f,
                            targetValue = 1f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(durationMillis = 500),
                                repeatMode = RepeatMode.Reverse
                            )
                        )
                        // Alpha snaps to 1 or 0 at the 0.5 threshold instead of following
                        // blink.value, so the dot switches on and off rather than fading; one
                        // up-and-back cycle lasts 1000 ms, 500 ms each way.
                        Icon(
                            imageVector = Icons.Filled.Circle,
                            contentDescription = "",
                            modifier = Modifier.size(8.dp),
                            tint = ThemeColors.Ivory.copy(alpha = if (blink.value >= 0.5f) 1f else 0f)
                        )
                        // Locale.ROOT keeps the badge label's uppercasing the same on every device
                        // locale.
                        Text(
                            text = stringResource(id = R.string.live_button).uppercase(Locale.ROOT),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.caption.copy(color = ThemeColors.WhiteAlt),
                        )
                    }
                }
            }
        }
    }
}
