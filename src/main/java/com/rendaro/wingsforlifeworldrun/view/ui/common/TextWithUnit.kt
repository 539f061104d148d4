/*
 * Shows a value followed by its unit on one row, aligned on a shared baseline so that the larger
 * value font and the smaller caption font line up. Both texts receive the same onOverflow, so one
 * handler from the caller covers either of them.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.AppDimens
import java.util.Locale

@Composable
fun TextWithUnit(
    modifier: Modifier = Modifier,
    data: String,
    unit: String,
    dataColor: Color = AppColors.defaultTextColor(),
    dataSize: TextUnit = with(LocalDensity.current) { dimensionResource(AppDimens.dataTextSize).toSp() },
    unitColor: Color = AppColors.defaultTextColor(),
    unitSize: TextUnit = MaterialTheme.typography.caption.fontSize,
    onOverflow: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier.wrapContentHeight().then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextOverflowReporter(
            modifier = Modifier.padding(end = 5.dp).alignByBaseline(),
            text = data,
            fontSize = dataSize,
            color = dataColor,
            style = MaterialTheme.typography.body1,
            onOverflow = onOverflow
        )
        TextOverflowReporter(
            modifier = Modifier.padding(end = 10.dp).alignByBaseline(),
            text = unit.uppercase(Locale.getDefault()),
            fontSize = unitSize,
            color = unitColor,
            style = MaterialTheme.typography.caption,
            onOverflow = onOverflow
        )
    }
}
