/*
 * Maps the names that screens import for text styles, the heavy condensed font, spacings and the
 * app theme onto WflTypography and WflWorldRunTheme. The properties use getters, so each access
 * reads WflTypography again instead of holding a value taken once at start-up.
 */
package com.rendaro.wingsforlifeworldrun.view.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.rendaro.wingsforlifeworldrun.R
import androidx.compose.ui.unit.dp

// Text styles, spacings and the theme under the names screens import; each is one of WflTypography's.

val defaultFontFamily: FontFamily get() = WflTypography.fontFamily
val BodyLargeL get() = WflTypography.typography.body1
val CaptionTextStyle get() = WflTypography.caption
val SubtitleTextStyle get() = WflTypography.typography.subtitle1
val buttonLabelStyle get() = WflTypography.typography.button

object AppTypography {
    val typography get() = WflTypography.typography
    val caption get() = WflTypography.caption
    /**
     * secondaryText is the only derived style: body2 recoloured to ThemeColors.Slate. Every other
     * member returns a WflTypography style unchanged.
     */
    val secondaryText get() = WflTypography.typography.body2.copy(color = ThemeColors.Slate)
    val labelStyle get() = WflTypography.typography.button

    fun typography() = typography
    fun caption() = caption
    fun labelStyle() = labelStyle
}

/** The condensed heavy face for headings and labels. */
val FontFamily.Companion.EventEspressoBlack: FontFamily
    get() = FontFamily(Font(R.font.tglt_bold_condensed, weight = FontWeight.Black))

/**
 * Spacing scale in dp, where SpacingLarge4 is twice SpacingLarge (48 against 24).
 */
object Dimens {
    val SpacingSmall = 8.dp
    val SpacingBase = 16.dp
    val SpacingLarge = 24.dp
    val SpacingLarge4 = 48.dp
}

@Composable
fun AppTheme(content: @Composable () -> Unit) = WflWorldRunTheme(content)
