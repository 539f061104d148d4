/*
 * Holds the app's colours as ARGB constants on one object, plus many role names that copy those
 * base colours, so recolouring a base changes every alias that reads it. Scheme reaches
 * MaterialTheme through WflWorldRunTheme and sets only primary (Red), secondary (Navy), background
 * (White) and error (Red); every other slot keeps its lightColors default. Scheme's background is
 * White while ScreenBackground, Surface, background and similar aliases are Ivory, so screens
 * reading MaterialTheme.colors.background and screens reading ThemeColors directly get different
 * backgrounds.
 */
package com.rendaro.wingsforlifeworldrun.view.theme

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object ThemeColors {

    // Base
    val Silver   = Color(0xFFD7DCE0)
    val Smoke    = Color(0xFFF5F5F5)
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
    /**
     * Same ARGB value as White but a separate val; whiteAlt below reads this one, so changing it
     * leaves White and its aliases alone.
     */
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
     * Same value as Red but not tied to it: Scheme's error slot and the negative alias read Red,
     * so recolouring ErrorRed changes neither of them.
     */
    val ErrorRed = Color(0xFFE10D3E)
    val Amber    = Color(0xFFFF9000)
    val Dust     = Color(0xFFF7F7F7)
    val Azure    = Color(0xFF1877F2)
    val Lemon    = Color(0xFFFFFC00)

    // Names the screens use, each on one of the colours above
    val Blush = Color(0xFFF9D6DC)
    val Coral = Color(0xFFFF6F61)
    val Cream = Color(0xFFFFF8E7)
    val Forest = Color(0xFF1E5631)
    val Peach = Color(0xFFFFCBA4)
    val Sand = Color(0xFFE6D5B8)
    val Teal = Color(0xFF008080)
    val color232329 = Color(0xFF232329)
    val color792555 = Color(0xFF792555)
    val grey05 = Color(0xFFF2F2F2)
    val greyB4B4B4 = Color(0xFFB4B4B4)
    /**
     * Object properties initialise top to bottom, so an alias must stay below the colour it
     * copies; each alias takes the value once, when the object is first initialised.
     */
    val Accent = Red
    val Action = Red
    val ActionText = Ink
    val AvatarBackground = Ivory
    val Black = Ink
    val Border = Gray300
    val Bronze = Amber
    val ButtonBackground = Red
    val ButtonContent = Ink
    val CardBackground = Ivory
    val CircleButtonBackground = Red
    val ContentPrimary = Ink
    val ContentSecondary = Slate
    val DividerColor = Gray300
    val ExpandableButtonBackground = Red
    /**
     * The only alias on a translucent colour, so whatever is drawn beneath it shows through.
     */
    val FADED_BG = Shadow
    val GhostWhite = Ivory
    val Highlight = Ivory
    val IconTint = Ink
    val ImagePlaceholder = Slate
    val Inactive = Slate
    val IvoryShade = Ivory
    val LightGrey = Ivory
    val MessageText = Ink
    val OnPrimary = White
    val POLYLINE_IMPORTANT = Red
    val POLYLINE_NORMAL = Blue
    val PRIMARY = Red
    val Pine = Forest
    val Primary = Red
    val SECONDARY = Navy
    val ScreenBackground = Ivory
    val Secondary = Navy
    val SecondaryText = Slate
    val SheetBackground = Ivory
    val SliderTrack = Gray300
    val SnackContent = White
    val SplashDiscoveryDark = Midnight
    val Success = Green
    val Sunset = Amber
    val Surface = Ivory
    val SurfaceVariant = Ivory
    val SwitchTrack = Gray300
    val TextPrimary = Ink
    val TextSecondary = Slate
    val ThemeAmber = Amber
    val TicketCarouselBackground = Ivory
    val WhiteAlt2 = Ivory
    /**
     * Without JvmName, accent and Accent would both compile to a getter named getAccent and clash
     * on the JVM; each lowercase val below that has a capitalised twin renames its getter this
     * way, while ones such as divider or background, which have no twin, need no rename. Kotlin
     * callers still use the plain property names.
     */
    @get:JvmName("accentValue") val accent = Red
    @get:JvmName("amberValue") val amber = Amber
    val appRunColor = Red
    val avatarBorder = Gray300
    val background = Ivory
    @get:JvmName("blackValue") val black = Ink
    @get:JvmName("blushValue") val blush = Blush
    @get:JvmName("buttonBackgroundValue") val buttonBackground = Red
    @get:JvmName("cardBackgroundValue") val cardBackground = Ivory
    val divider = Gray300
    @get:JvmName("dustValue") val dust = Dust
    val flagshipColor = Red
    @get:JvmName("fogValue") val fog = Fog
    val headerBackground = Navy
    val hintColor = Slate
    val hintText = Slate
    @get:JvmName("iconTintValue") val iconTint = Ink
    val infoSnackBackground = Navy
    val infoSnackText = White
    @get:JvmName("inkValue") val ink = Ink
    val mapButtonBackground = Red
    val mapButtonContent = Ink
    @get:JvmName("mistValue") val mist = Mist
    val negative = Red
    val optionsBackground = Ivory
    val participantBackground = Ivory
    val placeholder = Slate
    val positive = Green
    val progressTrack = Gray300
    @get:JvmName("screenBackgroundValue") val screenBackground = Ivory
    val searchButton = Red
    val searchFieldBackground = Ivory
    @get:JvmName("secondaryTextValue") val secondaryText = Slate
    val selectedColor = Red
    val selectedItem = Ivory
    val surfaceNeutral = Ivory
    val switchChecked = Red
    val textColor = Ink
    @get:JvmName("textSecondaryValue") val textSecondary = Slate
    val textWhite = White
    val track = Gray300
    val unselectedColor = Slate
    val unselectedOptionColor = Slate
    @get:JvmName("whiteValue") val white = White
    @get:JvmName("whiteAltValue") val whiteAlt = WhiteAlt
    val wingsBgBasic = White
    val wingsBorderBasic = Gray300
    val wingsFillPrimary = Red
    val wingsFillTertiary = Gray100

    // Scheme (M2)
    val Scheme = lightColors(
        primary    = Red,
        secondary  = Navy,
        background = White,
        error      = Red
    )
}
