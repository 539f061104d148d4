/*
 * Provides three shared composables: two icons tinted with the theme's mist colour and a cancel
 * label drawn through selfAdjustableSingleLineText.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

object ComposableSingletonsTextFieldFactoryKt {

    /**
     * Only the tint is passed, by name, so this icon keeps its default size, unlike the 20 dp icon
     * in lambda2.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(u.r_2.a(), "", tint = ThemeColors.mist)
    }

    val lambda2: @Composable () -> Unit = {
        Icon(t.b_2.a(), "", Modifier.size(20.dp), ThemeColors.mist)
    }

    /**
     * The label text comes from R.string.your_team_cancel. It uses typography style k, recoloured
     * to ink and given font weight g, and keeps the helper's default modifier.
     */
    val lambda3: @Composable () -> Unit = {
        selfAdjustableSingleLineText(
            stringResource(R.string.your_team_cancel),
            style = MaterialTheme.typography.k.copy(color = ThemeColors.ink, fontWeight = FontWeight.g)
        )
    }
}
