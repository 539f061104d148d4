/*
 * Draws the running statistics panel as a full-size Column that stacks elapsed time, runner
 * distance and catcher distance rows between weighted spacers. Callers pass ready display strings,
 * and both distance titles go through formatLocalizedString with isOffline.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatLocalizedString
import com.rendaro.wingsforlifeworldrun.view.ui.common.subView

@Suppress("ktlint:standard:function-naming")
@Composable
fun StatisticScreen(
    elapsedTime: String,
    runnerDistance: String,
    catcherDistance: String?,
    isOffline: Boolean,
) {
    val distanceTitle = formatLocalizedString(stringResource(R.string.statistic_runner_distance), isOffline)
    val catcherDistanceTitle = formatLocalizedString(stringResource(R.string.statistic_catcher_distance), isOffline)
    // This is the third row's data, not its title: a null catcherDistance shows the unavailable
    // string there.
    val catcherTitle = catcherDistance ?: stringResource(R.string.statistic_value_unavailable)

    Column(
        modifier = Modifier.fillMaxSize().background(Color.f()),
    ) {
        // The weights sum to 4.6, so the top spacer takes about 2% of the height, the three rows
        // about 26%, 28% and 22%, and the bottom spacer about 22%.
        Spacer(modifier = Modifier.weight(0.1f))
        // Dimension resources are in dp, and converting them under LocalDensity turns them into sp
        // for the title text.
        subView(
            title = stringResource(R.string.statistic_elapsed_time),
            modifier = Modifier.weight(1.2f),
            data = elapsedTime,
            titleTextSize = with(LocalDensity.current) { dimensionResource(R.dimen.statistic_text_size).toSp() },
        )
        // The runner distance row gets the highlight text size and the largest weight.
        subView(
            title = distanceTitle,
            modifier = Modifier.weight(1.3f),
            data = runnerDistance,
            titleTextSize =
                with(LocalDensity.current) { dimensionResource(R.dimen.statistic_highlight_text_size).toSp() },
        )
        subView(
            title = catcherDistanceTitle,
            modifier = Modifier.weight(1.0f),
            data = catcherTitle,
            titleTextSize = with(LocalDensity.current) { dimensionResource(R.dimen.statistic_text_size).toSp() },
        )
        Spacer(modifier = Modifier.weight(1.0f))
    }
}
