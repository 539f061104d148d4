/*
 * Shows a value next to its unit in a centred row, with both drawn through TextFactory using h1
 * overridden by colour and size. The unit is upper-cased, tightened and sized from its own
 * resource. Both texts align on their baselines, so different font sizes still share one text
 * line.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rendaro.wingsforlifeworldrun.R

import java.util.Locale

import com.rendaro.wingsforlifeworldrun.view.theme.SecondaryGrey

@Composable
fun TextWithUnit(
    modifier: Modifier = Modifier,
    data: String,
    unit: String,
    dataColor: Color = SecondaryGrey,
    dataFontSize: TextUnit = with(LocalDensity.current) {
        // Converting a dp resource with toSp keeps the rendered size equal to that dp value
        // whatever the user's font scale is.
        dimensionResource(id = R.dimen.goal_setting_number_font_size).toSp()
    },
    unitColor: Color = SecondaryGrey
) {
    // The caller's modifier is chained after wrapContentSize, so it applies to the already wrapped
    // row.
    Row(
        modifier = Modifier.wrapContentSize().then(modifier),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Center
    ){
        // Baseline alignment makes the large number and the smaller unit sit on one text line, and
        // the 5 dp end padding separates them.
        TextFactory(
            text = data,
            modifier = Modifier
                .padding(
                    end = 5.dp
                )
                .alignByBaseline(),
            style = MaterialTheme.typography.h1.merge(
                TextStyle(color = dataColor,
                    fontSize = dataFontSize)
            )
        )

        // Upper-casing uses the device's default locale, so the result follows that language's
        // case rules.
        TextFactory(
            text = unit.uppercase(Locale.getDefault()),
            modifier = Modifier
                .padding(
                    end = 10.dp
                )
                .alignByBaseline(),
            style = MaterialTheme.typography.h1.merge(
                TextStyle(color = unitColor,
                    letterSpacing = (-1.5).sp,
                    fontSize = with(LocalDensity.current) {
                        // Unlike the data size, the caller cannot override the unit size, which
                        // always comes from this resource.
                        dimensionResource(id = R.dimen.goal_setting_unit_font_size).toSp()
                    }
                )
            ),
        )
    }
}
