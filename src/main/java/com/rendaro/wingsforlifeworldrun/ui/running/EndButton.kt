/*
 * Draws the lower part of the running screen: a fixed empty area above a band holding an action
 * button and a horizontal pager indicator. PagerIndicatorAndEndButton passes the caller's end
 * callback to ButtonFactory.ActionButton and picks its color from whether a run is active. The
 * button's content lambda hands a fraction and a text color to EndButtonText. EndButtonText blends
 * its letter color by that fraction and keeps two remembered text styles whose font size shrinks
 * while a check on each layout result holds.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import java.util.Locale
import com.rendaro.wingsforlifeworldrun.view.theme.AccentColor
import com.rendaro.wingsforlifeworldrun.view.theme.MutedColor
import w7.Q

class EndButton {
    companion object {
        @ExperimentalPagerApi
        @Composable
        fun PagerIndicatorAndEndButton(
            modifier: Modifier,
            pagerState: PagerState,
            isRunning: Boolean,
            endCallback: () -> Unit
        ) {
            // The caller's modifier is chained after fillMaxWidth, so its constraints apply on top
            // of full width.
            Column(modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // Weights 3 and 1 split the remaining height, so a 400 dp column leaves 300 dp
                // empty and 100 dp for the button and indicator.
                Spacer(modifier = Modifier.weight(3f))
                Column(horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .padding(vertical = dimensionResource(id = R.dimen.run_page_indicator_padding))) {
                    // The indicator has no weight, so it is measured first at its natural height,
                    // and this weighted Box takes whatever height is left above it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .Q(1f),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        Column(modifier = Modifier
                            .fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The button is AccentColor while running and MutedColor otherwise.
                            // Its onClick is endCallback itself, so when ending fires depends on
                            // ActionButton.
                            ButtonFactory.ActionButton(
                                color = if (isRunning) AccentColor else MutedColor,
                                onClick = endCallback,
                                shouldUseTranslucentBlack = true
                            ) { fraction, textColor ->
                                EndButtonText(fraction, textColor)
                            }
                        }
                    }
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        activeColor = AccentColor,
                        modifier = Modifier
                            .padding(vertical = dimensionResource(id = R.dimen.run_page_indicator_padding))
                            .Q(0f)
                    )
                }
            }
        }

        /**
         * Renders two uppercase one-line labels in a color blended by fraction: fraction 0 gives
         * the fixed start color and 1 gives textColor.
         */
        @Composable
        fun EndButtonText(
            fraction: Float,
            textColor: Color
        ) {
            // remember has no key, so these starting styles are read only on first composition,
            // and shrunk sizes persist while this stays composed.
            val initialEndButtonRawTextStyle = MaterialTheme.typography.h3.copy(fontSize = 14.sp)
            val (endButtonRawTextStyle, setEndButtonRawTextStyle) = remember { mutableStateOf(initialEndButtonRawTextStyle) }
            val initialEndButtonTextStyle = MaterialTheme.typography.h2
            val (endButtonTextStyle, setEndButtonTextStyle) = remember { mutableStateOf(initialEndButtonTextStyle) }

            // Blend each ARGB channel from the start color towards textColor by fraction
            val startArgb = Color.d.toArgb()
            val endArgb = textColor.toArgb()
            // Each channel is end * fraction + start * (1 - fraction). With fraction 0.25, start
            // red 0 and end red 200: 200 * 0.25 + 0 * 0.75 = 50.
            val inverseFraction = 1f - fraction
            val alpha = AndroidColor.alpha(endArgb) * fraction + AndroidColor.alpha(startArgb) * inverseFraction
            val red = AndroidColor.red(endArgb) * fraction + AndroidColor.red(startArgb) * inverseFraction
            val green = AndroidColor.green(endArgb) * fraction + AndroidColor.green(startArgb) * inverseFraction
            val blue = AndroidColor.blue(endArgb) * fraction + AndroidColor.blue(startArgb) * inverseFraction
            // toInt truncates each blended channel, so 50.9 becomes 50.
            val blendedLetterColor = Color(AndroidColor.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt()))

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BasicText(
                    text = stringResource(R.string.demo_run_run_data__hold_down_the_end_button_to_end_run).uppercase(Locale.getDefault()),
                    style = endButtonRawTextStyle.copy(color = blendedLetterColor),
                    onTextLayout = {
                        // Shrink the font until the single line fits
                        if (it.d()) {
                            // Each pass multiplies the size by 0.9, for example 14 sp to 12.6 to
                            // 11.34. The state change recomposes and lays out again, and this
                            // repeats until the check is false.
                            setEndButtonRawTextStyle(endButtonRawTextStyle.copy(fontSize = endButtonRawTextStyle.fontSize * 0.9))
                        }
                    },
                    softWrap = false,
                    maxLines = 1,
                )
                // This label starts from the h2 size and shrinks on its own state, independently
                // of the label above.
                BasicText(
                    text = stringResource(R.string.demo_run_run_data__end).uppercase(Locale.getDefault()),
                    style = endButtonTextStyle.copy(color = blendedLetterColor),
                    onTextLayout = {
                        if (it.d()) {
                            setEndButtonTextStyle(endButtonTextStyle.copy(fontSize = endButtonTextStyle.fontSize * 0.9))
                        }
                    },
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}
