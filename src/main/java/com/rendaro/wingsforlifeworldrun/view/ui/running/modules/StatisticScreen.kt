/*
 * Shows the run's elapsed time, distance and pace as three stacked title/value pairs whose value
 * font sizes shrink together when any value overflows. StatisticScreen keeps one remembered
 * font-size state per value, each seeded from a dimension resource, and gives every StatisticView
 * the same overflow callback. That callback runs scaleDownOverLimit, which lowers each size still
 * above minFontSize by 10 %, and the state writes recompose the views at the smaller sizes. Titles
 * use their own size and take no part in this shrinking.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatWithDistanceUnit
import com.rendaro.wingsforlifeworldrun.view.ui.common.selfAdjustableSingleLineText
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextOverflowReporter

import java.util.Locale

@Composable
fun StatisticScreen(
    elapsedTime: String,
    runnerDistance: String,
    pace: String?,
    showImperialUnits: Boolean,
    minFontSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(id = R.dimen.run_page_statistic_min_size).toSp()
    },
) {
    // Both labels get the same flag, the negation of showImperialUnits, so distance and pace are
    // formatted under the same setting.
    val distanceLabel = formatWithDistanceUnit(stringResource(R.string.demo_run_run_data__distance), !showImperialUnits)
    val paceLabel = formatWithDistanceUnit(stringResource(R.string.current_pace), !showImperialUnits)

    val dataFontSize = with(LocalDensity.current) {
        dimensionResource(id = R.dimen.run_page_data_font_size).toSp()
    }

    // Pace starts from the same dimension as the time value, while distance reads its own
    // resource.
    val paceFontSize = with(LocalDensity.current) {
        dimensionResource(id = R.dimen.run_page_data_font_size).toSp()
    }
    val distanceAmountFontSize = with(LocalDensity.current) {
        dimensionResource(id = R.dimen.run_page_distance_amount_size).toSp()
    }

    // remember has no keys, so these states are seeded once, on first composition. A later change
    // of density or resource value does not reset them, and any shrinking done by
    // scaleDownOverLimit lasts as long as this composition.
    val runDataFontSize = remember { mutableStateOf(dataFontSize.value.sp) }
    val paceDataFontSize = remember { mutableStateOf(paceFontSize.value.sp) }
    val distanceDataFontSize = remember { mutableStateOf(distanceAmountFontSize.value.sp) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.LightGray),
    ) {
        // The status-bar spacer has a fixed height, and the weighted children share the rest. The
        // weights sum to 0.1 + 1.2 + 1.3 + 1 + 1 = 4.6, so the distance row gets 1.3/4.6, about 28
        // %, of that space.
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Spacer(modifier = Modifier.weight(0.1f))

        val timeLabel = stringResource(R.string.demo_run_run_data__time_h_m_s)

        // All three views pass the same callback over the same three states. An overflow in any
        // one value therefore shrinks all of them by the same factor, keeping their size ratios
        // until one reaches the limit.
        StatisticView(
            modifier = Modifier.weight(1.2f),
            title = timeLabel,
            value = elapsedTime,
            fontSize = runDataFontSize.value,
            onLabelOverflow = {
                scaleDownOverLimit(
                    limit = minFontSize,
                    runDataFontSize = runDataFontSize,
                    paceDataFontSize = paceDataFontSize,
                    distanceDataFontSize = distanceDataFontSize
                )
            }
        )

        StatisticView(
            modifier = Modifier.weight(1.3f),
            title = distanceLabel,
            value = runnerDistance,
            fontSize = distanceDataFontSize.value,
            onLabelOverflow = {
                scaleDownOverLimit(
                    limit = minFontSize,
                    runDataFontSize = runDataFontSize,
                    paceDataFontSize = paceDataFontSize,
                    distanceDataFontSize = distanceDataFontSize
                )
            }
        )

        // A null pace shows the pace_placeholder string instead, still sized by paceDataFontSize.
        StatisticView(
            modifier = Modifier.weight(1f),
            title = paceLabel,
            value = pace ?: stringResource(R.string.pace_placeholder),
            fontSize = paceDataFontSize.value,
            onLabelOverflow = {
                scaleDownOverLimit(
                    limit = minFontSize,
                    runDataFontSize = runDataFontSize,
                    paceDataFontSize = paceDataFontSize,
                    distanceDataFontSize = distanceDataFontSize
                )
            }
        )

        // The trailing spacer takes 1/4.6 of the free height, leaving a gap below the pace row.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Lays out one statistic as a centered title above its value. fontSize applies only to the value;
 * the title uses titleSize, which the overflow handling never changes.
 */
@Composable
private fun StatisticView(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    fontSize: TextUnit,
    titleSize: TextUnit = with(LocalDensity.current) {
        dimensionResource(id = R.dimen.run_page_statistic_title_size).toSp()
    },
    onLabelOverflow: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is upper-cased with the device's default locale, so casing follows that
        // locale's rules.
        selfAdjustableSingleLineText(
            text = title.uppercase(Locale.getDefault()),
            modifier = Modifier,
            textStyle = MaterialTheme.typography.h3.copy(
                color = ThemeColors.Amber,
                fontSize = titleSize
            )
        )

        // onOverflow is the shared callback from StatisticScreen, so an overflowing value here
        // shrinks all three value sizes.
        TextOverflowReporter(
            text = value,
            fontSize = fontSize,
            color = ThemeColors.Ink,
            onOverflow = onLabelOverflow
        )
    }
}

// Shrinks every font size that is still above the limit by 10 %.
private fun scaleDownOverLimit(
    limit: TextUnit,
    runDataFontSize: MutableState<TextUnit>,
    paceDataFontSize: MutableState<TextUnit>,
    distanceDataFontSize: MutableState<TextUnit>,
) {
    // Each size is compared before it is scaled, so the last step can land below the limit. With a
    // 20 sp limit, 21 sp becomes 18.9 sp and then stays there, and 40 sp passes 21.26 sp after six
    // calls and stops at 19.13 sp on the seventh. TextUnit comparison needs matching unit types,
    // and the limit and all sizes here are sp.
    if (runDataFontSize.value > limit) {
        runDataFontSize.value = runDataFontSize.value * 0.9
    }
    if (paceDataFontSize.value > limit) {
        paceDataFontSize.value = paceDataFontSize.value * 0.9
    }
    if (distanceDataFontSize.value > limit) {
        distanceDataFontSize.value = distanceDataFontSize.value * 0.9
    }
}
