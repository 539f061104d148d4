/*
 * Draws a panel of running statistics: elapsed time, distance and average pace, each as a title
 * and value pair on a white background. statisticContent looks up the localized labels, turns
 * dimension resources into sp font sizes with the current density, and hands each pair to subView.
 * subView stacks titleView and dataView in a column in either order. Both leaf views draw through
 * selfAdjustableSingleLineText using the h3 typography with only color and font size replaced.
 * Heights come from Column weights, so each pair fills its weighted share of the panel.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.rendaro.wingsforlifeworldrun.components.selfAdjustableSingleLineText
import com.rendaro.wingsforlifeworldrun.R

import common.DataTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.TitleTextColor
import common.takeParagraphStyle

import java.util.Locale

class StatisticPage {

    companion object {
        @Composable
        fun statisticContent(
            elapsedTime: String,
            distance: String,
            averagePace: String,
            isReversed: Boolean
        ) {
            // Only the distance and pace labels pass through takeParagraphStyle with isReversed;
            // the time label is used as the resource gives it.
            val runDataDistance = stringResource(R.string.demo_run_run_data__distance).takeParagraphStyle(isReversed)
            val pace = stringResource(R.string.demo_run_run_data__pace).takeParagraphStyle(isReversed)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                // Weights total 0.1 + 1.2 + 1.3 + 1 + 1 = 4.6, so the distance row gets about 1.3
                // / 4.6 ≈ 28% of the height and this top gap about 2%.
                Spacer(modifier = Modifier.weight(0.1f))
                subView(
                    title = stringResource(R.string.demo_run_run_data__time_h_m_s),
                    modifier = Modifier.weight(1.2f),
                    data = elapsedTime,
                    dataSize = with(LocalDensity.current) {
                        // The dimension resource is a Dp value, converted to sp through the
                        // current density so the text size follows the same resource as the
                        // layout.
                        dimensionResource(R.dimen.run_page_data_font_size).toSp()
                    }
                )
                subView(
                    title = runDataDistance,
                    modifier = Modifier.weight(1.3f),
                    data = distance,
                    dataSize = with(LocalDensity.current) {
                        // Distance reads its own dimension resource, while time and pace share
                        // run_page_data_font_size.
                        dimensionResource(R.dimen.run_page_distance_amount_size).toSp()
                    }
                )
                subView(
                    title = pace,
                    modifier = Modifier.weight(1f),
                    data = averagePace,
                    dataSize = with(LocalDensity.current) {
                        dimensionResource(R.dimen.run_page_data_font_size).toSp()
                    }
                )
                // This bottom spacer takes 1 / 4.6 of the height, so the three rows sit toward the
                // top of the panel.
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        /**
         * Shows a statistic's title and value, with the title above the value when [titleOnTop] is set.
         */
        @Composable
        fun subView(
            title: String,
            modifier: Modifier = Modifier,
            data: String,
            dataSize: TextUnit = 40.sp,
            dataColor: Color = DataTextColor,
            titleSize: TextUnit = with(LocalDensity.current) {
                // The default is resolved when subView is composed, so it requires a composition
                // with LocalDensity provided.
                dimensionResource(R.dimen.run_page_statistic_title_size).toSp()
            },
            titleOnTop: Boolean = true,
            centered: Boolean = true
        ) {
            // fillMaxSize is added after the caller's weight, so the column fills its weighted
            // slot and centers its two texts vertically inside it.
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start
            ) {
                // titleOnTop only swaps the order of the two texts; both receive the same sizes
                // and colors in either branch.
                if (titleOnTop) {
                    titleView(title = title, size = titleSize)
                    dataView(
                        text = data,
                        fontSize = dataSize,
                        color = dataColor
                    )
                } else {
                    dataView(
                        text = data,
                        fontSize = dataSize,
                        color = dataColor
                    )
                    titleView(title = title, size = titleSize)
                }
            }
        }

        @Composable
        fun dataView(
            text: String,
            fontSize: TextUnit,
            color: Color
        ) {
            // Copying h3 keeps its other typography settings, such as font family and weight,
            // while color and size come from the caller.
            selfAdjustableSingleLineText(
                text = text,
                style = MaterialTheme.typography.h3.copy(
                    color = color,
                    fontSize = fontSize
                ),
            )
        }

        @Composable
        fun titleView(
            title: String,
            size: TextUnit
        ) {
            // Uppercasing uses the device's default locale, so the casing rules follow the phone's
            // language setting.
            selfAdjustableSingleLineText(
                text = title.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3.copy(
                    color = TitleTextColor,
                    fontSize = size
                ),
            )
        }

    }
}
