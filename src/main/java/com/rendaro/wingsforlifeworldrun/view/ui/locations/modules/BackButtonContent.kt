package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton

import kotlin.Unit

// Extracted composable content lambda for BackButton
@Composable
internal fun BackButtonContent(onClick: () -> Unit) {
    // Keyed on onClick, so a new callback replaces the remembered one instead of going stale.
    val onClickAction = remember(onClick) { onClick }
    BackButton(onClick = { onClickAction() })
}
