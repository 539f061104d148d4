package com.rendaro.wingsforlifeworldrun.view.theme

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object ThemeColors {

    // Base
    val Silver   = Color(0xFFD7DCE0)
    val Smoke    = Color(0xFFF5F5F5)
    /**
     * Alpha 0x88 is 136 of 255, about 53% opacity over whatever lies beneath.
     */
    val Shadow   = Color(0x88000000) // semi-transparent black
    val Mist     = Color(0xFFC4C4C4)
    val Blue     = Color(0xFF316AF4)
    val Red      = Color(0xFFE10D3E)
    val Rose     = Color(0xFFF81247)
    val Crimson  = Color(0xFFC5113B)
    val Navy     = Color(0xFF022754)
    val Cobalt   = Color(0xFF003370)
    val Midnight = Color(0xFF031C3A)

    // Accents
    val Yellow   = Color(0xFFF7E332)
    val Saffron  = Color(0xFFFCEA45)
    val Gold     = Color(0xFFEFDA1F)

    val Ink      = Color(0xFF34383B)
    val Slate    = Color(0xFF767980)
    val White    = Color(0xFFFFFFFF)
    val Fog      = Color(0xFFAEBAC8)
    val Ivory    = Color(0xFFF8F8F8)
    val WhiteAlt = Color(0xFFFFFFFF)

    // Grays
    val Gray100  = Color(0xFFEBEDF2)
    val Gray200  = Color(0xFFDEE1E7)
    val Gray300  = Color(0xFFD2D4DB)
    val Gray400  = Color(0xFFC6C8CD)
    val Gray500  = Color(0xFFBCBCBD)
    val Gray600  = Color(0xFFB0B0B0)

    val Sky      = Color(0xFF0A86CB)
    val Green    = Color(0xFF3CC652)
    /**
     * Same ARGB value as Red but a separate constant; editing one leaves the other unchanged.
     */
    val ErrorRed = Color(0xFFE10D3E)
    val Amber    = Color(0xFFFF9000)
    val Dust     = Color(0xFFF7F7F7)
    val Azure    = Color(0xFF1877F2)
    val Lemon    = Color(0xFFFFFC00)

    // Scheme (M2)
    val Scheme = lightColors(
        primary    = Red,
        secondary  = Navy,
        background = White,
        error      = Red
    )
}
