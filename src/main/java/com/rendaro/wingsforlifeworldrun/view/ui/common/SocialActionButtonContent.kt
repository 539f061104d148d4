/*
 * Holds the arguments of one SocialActionButton call, including both changed-flag words and the
 * default flags, so the call can be repeated with the same values.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * Recomposes [SocialActionButton] with the captured arguments.
 */
internal class SocialActionButtonContent(
    private val modifier: Modifier,
    private val spacing: Float,
    private val contentPadding: PaddingValues,
    private val colors: ButtonColors,
    private val icon: (Composer, Int) -> Unit,
    private val text: (Composer, Int) -> Unit,
    private val label: String,
    private val fontWeight: FontWeight,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val border: BorderStroke?,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Arguments go out in the constructor's order, with composer placed after onClick. The
     * incoming changed value is ignored. The first flag word gets bit 1 set before
     * updateChangedFlags, the second passes through updateChangedFlags unchanged, and defaultFlags
     * is passed as stored.
     */
    override fun invoke(composer: Composer, changed: Int) = SocialActionButton(
        modifier,
        spacing,
        contentPadding,
        colors,
        icon,
        text,
        label,
        fontWeight,
        backgroundColor,
        contentColor,
        enabled,
        selected,
        border,
        onClick,
        composer,
        updateChangedFlags(changedFlags or 1),
        updateChangedFlags(this.changedFlags2),
        this.defaultFlags
    )
}
