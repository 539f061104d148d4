/*
 * Gives the themed colours, palettes and typographies many names, each a direct alias of a
 * ThemeColors or WflTypography member, so screens can use the name they expect. The palette and
 * typography properties are getters that reread their source on every access, while the plain
 * colour vals are read once when the file's class is initialised. Several pairs differ only in the
 * case of their first letter and carry @get:JvmName so that their JVM getters do not clash. The
 * objects at the end group a few more aliases under a qualifier.
 */
package com.rendaro.wingsforlifeworldrun.view.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography

// Colours and palettes that screens import by name; each is one of the [ThemeColors].

val AppColorPalette: Colors get() = ThemeColors.Scheme
/**
 * Every palette name returns the same ThemeColors.Scheme, so one palette cannot differ from the
 * others unless it is given its own definition.
 */
val RunColorPalette: Colors get() = ThemeColors.Scheme
val CardColorPalette: Colors get() = ThemeColors.Scheme
val WingsColors: Colors get() = ThemeColors.Scheme
val checklistColors: Colors get() = ThemeColors.Scheme
val appColors: Colors get() = ThemeColors.Scheme
/**
 * All four typography names return WflTypography.typography.
 */
val RunTypography: Typography get() = WflTypography.typography
val WingsTypography: Typography get() = WflTypography.typography
val checklistTypography: Typography get() = WflTypography.typography
val appTypography: Typography get() = WflTypography.typography

/**
 * Repointing one name changes only that name; aliases that share a ThemeColors member do not
 * follow each other.
 */
val AccentColor = ThemeColors.Red
val ActionViewBackgroundColor = ThemeColors.Red
val ActionViewErrorTagColor = ThemeColors.Red
val ActionViewSeparatorColor = ThemeColors.Gray300
val AudioButtonBackground = ThemeColors.Red
val AvatarBackground = ThemeColors.Ivory
val Background = ThemeColors.Ivory
val BackgroundColor = ThemeColors.Ivory
val BackgroundMain = ThemeColors.Ivory
val BodyTextColor = ThemeColors.Ink
val BorderColor = ThemeColors.Gray300
val ButtonBackground = ThemeColors.Red
val ButtonBackgroundColor = ThemeColors.Red
val ButtonCapacityReached = ThemeColors.Red
val ButtonPrimary = ThemeColors.Red
/**
 * This is White, whereas the lower-case buttonTextColor further down is Ink.
 */
val ButtonTextColor = ThemeColors.White
val CaptainBorder = ThemeColors.Gray300
val CatcherCarAlertColor = ThemeColors.Amber
val CatcherCarColor = ThemeColors.Red
val ChecklistIconTint = ThemeColors.Ink
val ColorAltGreen = ThemeColors.Green
val ColorButtonBlack = ThemeColors.Ink
val ConnectButtonColor = ThemeColors.Green
val ContentBackgroundColor = ThemeColors.Ivory
val ContentColor = ThemeColors.Ink
val ContentTextColor = ThemeColors.Ink
val CorporateInk = ThemeColors.Ink
val CorporateMist = ThemeColors.Gray300
val CursorColor = ThemeColors.Ink
val DeniedColor = ThemeColors.Red
val DescriptionTextColor = ThemeColors.Slate
val DisabledButtonBackground = ThemeColors.Gray300
val DisabledButtonColor = ThemeColors.Gray300
val DisabledTextColor = ThemeColors.Slate
val DisconnectButtonColor = ThemeColors.Slate
val DividerColor = ThemeColors.Gray300
val ErrorColor = ThemeColors.Red
val ExpandArrowTint = ThemeColors.Ink
/**
 * Fog, Sky, Gray100, WhiteAlt, Saffron and Shadow each have just one name in this file.
 */
val Fog = ThemeColors.Fog
val GrantedColor = ThemeColors.Green
val Gray1 = ThemeColors.Gray300
/**
 * HeaderBackground, RunningStatusBarColor and SecondarySocialButtonColor are the three Navy names.
 */
val HeaderBackground = ThemeColors.Navy
val HeaderTextColor = ThemeColors.Ink
val HighlightColor = ThemeColors.Ivory
val IconColor = ThemeColors.Ink
val IconTint = ThemeColors.Ink
val ImageBackground = ThemeColors.Ivory
val InactiveTabTextColor = ThemeColors.Slate
val IndicatorColor = ThemeColors.Yellow
val Ink = ThemeColors.Ink
val ItemBackground = ThemeColors.Ivory
val Ivory = ThemeColors.Ivory
val LinkTextColor = ThemeColors.Sky
val MutedColor = ThemeColors.Slate
val OutlineColor = ThemeColors.Gray300
val PagerIndicatorActive = ThemeColors.Yellow
val PartnerBackgroundColor = ThemeColors.Ivory
val PendingIconTint = ThemeColors.Amber
val PinBackgroundColor = ThemeColors.Ivory
val PinTextColor = ThemeColors.Ink
val PrimaryButtonColor = ThemeColors.Red
val PrimaryColor = ThemeColors.Red
val PrimaryRed = ThemeColors.Red
val PrimaryTextColor = ThemeColors.Ink
val ProgressColor = ThemeColors.Red
val ProgressGreen = ThemeColors.Green
val PureLight = ThemeColors.Ivory
val RateButtonColor = ThemeColors.Red
val Red = ThemeColors.Red
val ReferralCountColor = ThemeColors.Ink
val ReferralLabelColor = ThemeColors.Ink
val ReferralSeparatorColor = ThemeColors.Gray300
val ResumedBackground = ThemeColors.Ivory
val RouteColor = ThemeColors.Blue
val RunningAccentColor = ThemeColors.Red
val RunningStatusBarColor = ThemeColors.Navy
val SaveButtonColor = ThemeColors.Red
val ScreenBackground = ThemeColors.Ivory
val ScreenBackgroundColor = ThemeColors.Ivory
val SecondaryButtonTextColor = ThemeColors.Ink
val SecondaryGrey = ThemeColors.Slate
val SecondaryRouteColor = ThemeColors.Blue
val SecondarySocialButtonColor = ThemeColors.Navy
val SecondaryText = ThemeColors.Slate
val SecondaryTextColor = ThemeColors.Slate
val SectionBackground = ThemeColors.Ivory
val SelectedItemBackground = ThemeColors.Ivory
val SelectedItemColor = ThemeColors.Red
val ShareButtonColor = ThemeColors.Red
val SocialButtonColor = ThemeColors.Red
val SubtitleTextColor = ThemeColors.Slate
val Sunset = ThemeColors.Amber
val SupportingTextColor = ThemeColors.Slate
val SurfaceBackground = ThemeColors.Ivory
val SurfaceColor = ThemeColors.Ivory
val SurfacePrimary = ThemeColors.Ivory
val SurfaceSecondary = ThemeColors.Gray100
val TagColor = ThemeColors.Red
val TextColor = ThemeColors.Ink
val TextDisabled = ThemeColors.Slate
val TextFieldCursorColor = ThemeColors.Ink
val TextSecondary = ThemeColors.Slate
val TitleTextColor = ThemeColors.Ink
val WFLWR_ACCENT = ThemeColors.Red
val WFLWR_GRAY = ThemeColors.Slate
val WFLWR_LIGHT_GREY = ThemeColors.Gray300
val WFLWR_RED = ThemeColors.Red
val WflFlagship = ThemeColors.Red
val WflNeutral400 = ThemeColors.Gray300
val WflNeutral700 = ThemeColors.Slate
val WflNeutral800 = ThemeColors.Ink
val White = ThemeColors.White
val WhiteAlt = ThemeColors.WhiteAlt
/**
 * Without JvmName, this val and AccentColor would both compile to getAccentColor, a JVM clash. The
 * annotation names the getter accentColorValue instead, and each annotated val below pairs with a
 * capitalised name above in the same way.
 */
@get:JvmName("accentColorValue") val accentColor = ThemeColors.Red
val amber = ThemeColors.Amber
@get:JvmName("backgroundColorValue") val backgroundColor = ThemeColors.Ivory
val backgroundVariant = ThemeColors.Ivory
/**
 * This is Ink, unlike ButtonTextColor above, which is White.
 */
@get:JvmName("buttonTextColorValue") val buttonTextColor = ThemeColors.Ink
val captainLabelColor = ThemeColors.Ink
@get:JvmName("descriptionTextColorValue") val descriptionTextColor = ThemeColors.Slate
@get:JvmName("disabledTextColorValue") val disabledTextColor = ThemeColors.Slate
@get:JvmName("errorColorValue") val errorColor = ThemeColors.Red
val gray700 = ThemeColors.Slate
val gray900 = ThemeColors.Ink
val highlightBackground = ThemeColors.Ivory
val hintColor = ThemeColors.Slate
val iconBackgroundColor = ThemeColors.Ink
val inputTextColor = ThemeColors.Ink
val notifiedTint = ThemeColors.Ink
val progressBackgroundColor = ThemeColors.Gray300
val progressBarColor = ThemeColors.Red
@get:JvmName("progressColorValue") val progressColor = ThemeColors.Red
val saffron = ThemeColors.Saffron
@get:JvmName("screenBackgroundValue") val screenBackground = ThemeColors.Ivory
val searchBackgroundColor = ThemeColors.Ivory
@get:JvmName("secondaryTextColorValue") val secondaryTextColor = ThemeColors.Slate
val semiTransparent = ThemeColors.Shadow
val statisticTextColor = ThemeColors.Ink
@get:JvmName("surfaceColorValue") val surfaceColor = ThemeColors.Ivory
val swipeBackground = ThemeColors.Ivory
val switchLocationBackground = ThemeColors.Ivory
val tabRowBackground = ThemeColors.Ivory
val textVariant = ThemeColors.Slate
@get:JvmName("titleTextColorValue") val titleTextColor = ThemeColors.Ink
val wingsforlifeRed = ThemeColors.Red

/** Colours that a screen names by rank. */
object Colors {
    /**
     * Within this file, the explicit import of androidx.compose.material.Colors takes precedence
     * over this same-package object, so the palette types above refer to the material class.
     */
    val Primary = ThemeColors.Red
    val Secondary = ThemeColors.Slate
    val Tertiary = ThemeColors.Gray300
    val Accent = ThemeColors.Red
    /**
     * This uses ErrorRed, whereas the file-level ErrorColor and errorColor use Red.
     */
    val Error = ThemeColors.ErrorRed
}

object BrandColors {
    /**
     * JvmName sets the JVM getter's name to exactly iconTintValue; the Kotlin name stays iconTint.
     */
    @get:JvmName("iconTintValue") val iconTint = ThemeColors.Red
}

object Theme {
    /**
     * Holds the same value as ColorAltGreen, ConnectButtonColor, GrantedColor and ProgressGreen.
     */
    val Green = ThemeColors.Green
}
