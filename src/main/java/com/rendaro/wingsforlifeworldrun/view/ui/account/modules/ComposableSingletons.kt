/*
 * Holds three ready-made composable lambdas that screens can pass straight into content slots.
 * Each one draws a single localized Text. One is an AnimatedVisibilityScope body for an empty run
 * history, and the other two are RowScope button labels styled alike.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

internal object ComposableSingletons {
    /**
     * Declared as an AnimatedVisibilityScope extension so it can be handed directly as
     * AnimatedVisibility content; the 12dp top padding separates the message from whatever sits
     * above it.
     */
    val emptyRunHistoryText: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.run_activity_emptystate__description),
            modifier =
                Modifier.padding(
                    top = 12.dp,
                ),
            style = MaterialTheme.typography.body1,
        )
    }

    /**
     * Uppercases with Locale.getDefault(), so the casing follows the device locale's rules; red
     * subtitle2 styling marks it as a text-style button label.
     */
    val readMoreButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.app_run_about__read_more).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.Red),
        )
    }

    /**
     * Same uppercasing and red subtitle2 style as readMoreButtonLabel; only the string resource
     * differs.
     */
    val learnMoreButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.contents__learn_more).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.Red),
        )
    }
}
