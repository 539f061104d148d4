package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Colours of a [StepSlider]: the filled track and thumb ([colors]) and the track behind it. */
data class ListRowConfig(
    val colors: ColorSource = ColorSource.SingleColor(Color.White),
    val trackColors: ColorSource = ColorSource.SingleColor(Color.LightGray),
)

/** Text style of a [StepSlider]'s step labels and numbers. */
data class ListItemTypography(
    val label: ColorSource = ColorSource.SingleColor(Color.Black),
    val numbers: ColorSource = ColorSource.SingleColor(Color.Gray),
    val fontSize: TextUnit = 13.sp,
    val fontWeight: FontWeight = FontWeight.Normal,
    val fontFamily: FontFamily = FontFamily.Default,
)
