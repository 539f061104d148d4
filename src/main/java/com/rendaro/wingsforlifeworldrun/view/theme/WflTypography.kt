/*
 * Defines the app's text styles on one font family with three faces: five standalone TextStyles
 * for direct use, and a Material Typography that WflWorldRunTheme installs so that composables
 * read it via MaterialTheme.typography. Every style fixes its colour to ThemeColors.Ink and gets
 * letter spacing and line height by multiplying its size in sp by a factor, as with display, where
 * 175 × 1.25 gives a 218.75sp line height. The standalone caption and the Typography caption are
 * different styles (10sp Black versus 13sp Bold), so the object a caller reads decides the look.
 */
package com.rendaro.wingsforlifeworldrun.view.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.rendaro.wingsforlifeworldrun.R

/**
 * Because each style sets a colour, Text drawn with one of them shows Ink unless the caller passes
 * its own colour; the surrounding LocalContentColor is not used, for example inside a Button.
 */
object WflTypography {

    /**
     * Each style picks from these three fonts by its fontWeight: Normal, Bold or Black.
     */
    val fontFamily = FontFamily(
        Font(R.font.tglt,                    weight = FontWeight.Normal),
        Font(R.font.tglt_bold,               weight = FontWeight.Bold),
        Font(R.font.tglt_bold_condensed,     weight = FontWeight.Black)
    )

    // Letter spacing and line height are given relative to the font size
    val display = TextStyle(
        color           = ThemeColors.Ink,
        fontSize        = 175.sp,
        fontWeight      = FontWeight.Black,
        fontFamily      = fontFamily,
        letterSpacing   = 175.sp * 0.0,
        lineHeight      = 175.sp * 1.25
    )

    /**
     * 89 × 1.25 gives a 111.25sp line height, and weight Black selects the bold condensed face.
     */
    val headline = TextStyle(
        color           = ThemeColors.Ink,
        fontSize        = 89.sp,
        fontWeight      = FontWeight.Black,
        fontFamily      = fontFamily,
        letterSpacing   = 89.sp * 0.0,
        lineHeight      = 89.sp * 1.25
    )

    /**
     * 72 × 1.25 gives a 90sp line height, with no added letter spacing.
     */
    val subtitle = TextStyle(
        color           = ThemeColors.Ink,
        fontSize        = 72.sp,
        fontWeight      = FontWeight.Black,
        fontFamily      = fontFamily,
        letterSpacing   = 72.sp * 0.0,
        lineHeight      = 72.sp * 1.25
    )

    /**
     * Uses weight Normal, unlike the other standalone styles; 11 × 1.4 gives a 15.4sp line height.
     */
    val body = TextStyle(
        color           = ThemeColors.Ink,
        fontSize        = 11.sp,
        fontWeight      = FontWeight.Normal,
        fontFamily      = fontFamily,
        letterSpacing   = 11.sp * 0.0,
        lineHeight      = 11.sp * 1.4
    )

    /**
     * The only standalone style with positive letter spacing: 10 × 0.05 gives 0.5sp, and 10 × 1.4
     * gives a 14sp line height.
     */
    val caption = TextStyle(
        color           = ThemeColors.Ink,
        fontSize        = 10.sp,
        fontWeight      = FontWeight.Black,
        fontFamily      = fontFamily,
        letterSpacing   = 10.sp * 0.05,
        lineHeight      = 10.sp * 1.4
    )

    /**
     * Only h1 to h3, subtitle1, subtitle2, body1, caption and button are set here; h4 to h6, body2
     * and overline keep the library defaults, which pick up defaultFontFamily but not the Ink
     * colour. The headings tighten their spacing, so h1 gets 32 × -0.005 = -0.16sp. At 37sp,
     * subtitle1 is larger than h1 at 32sp.
     */
    val typography = Typography(
        defaultFontFamily = fontFamily,
        h1 = TextStyle(
            color           = ThemeColors.Ink,
            fontSize        = 32.sp,
            fontWeight      = FontWeight.Black,
            fontFamily      = fontFamily,
            letterSpacing   = 32.sp * -0.005,
            lineHeight      = 32.sp * 1.25
        ),
        h2 = TextStyle(
            color           = ThemeColors.Ink,
            fontSize        = 26.sp,
            fontWeight      = FontWeight.Black,
            fontFamily      = fontFamily,
            letterSpacing   = 26.sp * -0.005,
            lineHeight      = 26.sp * 1.25
        ),
        h3 = TextStyle(
            color           = ThemeColors.Ink,
            fontSize        = 22.sp,
            fontWeight      = FontWeight.Black,
            fontFamily      = fontFamily,
            letterSpacing   = 22.sp * -0.0025,
            lineHeight      = 22.sp * 1.25
        ),
        subtitle1 = TextStyle(
            color           = ThemeColors.Ink,
            fontSize        = 37.sp,
            fontWeight      = FontWeight.Black,
            fontFamily      = fontFamily,
            letterSpacing   = 37.sp * 0.01,
            lineHeight      = 37.sp * 1.25
        ),
        subtitle2 = TextStyle(
            color           = ThemeColors.Ink,
            fontSize        = 15.sp,
            fontWeight      = FontWeight.Black,
            fontFamily      = fontFamily,
            letterSpacing   = 15.sp * 0.0,
            lineHeight      = 15.sp * 1.4
        ),
        body1 = TextStyle(
            color           = ThemeColors.Ink,
            fontSize        = 15.sp,
            fontWeight      = FontWeight.Normal,
            fontFamily      = fontFamily,
            letterSpacing   = 15.sp * 0.0,
            lineHeight      = 15.sp * 1.4
        ),
        caption = TextStyle(
            color           = ThemeColors.Ink,
            fontSize        = 13.sp,
            fontWeight      = FontWeight.Bold,
            fontFamily      = fontFamily,
            letterSpacing   = 13.sp * 0.0,
            lineHeight      = 13.sp * 1.4
        ),
        button = TextStyle(
            color           = ThemeColors.Ink,
            fontSize        = 15.sp,
            fontWeight      = FontWeight.Bold,
            fontFamily      = fontFamily,
            letterSpacing   = 15.sp * 0.01,
            lineHeight      = 15.sp * 1.4
        )
    )
}
