/*
 * Draws the rate-app prompt as one row: the question text takes the free width, and the two icon
 * buttons after it each pass their tap to the caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.StableImage

/**
 * The rate-app question with its thumbs-down and thumbs-up answers.
 */
@Composable
fun RateAppDialogContent(onThumbsUp: () -> Unit?, onThumbsDown: () -> Unit) {
    // The first padding is a 16dp margin outside the rounded background; the second pads the
    // content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(ThemeColors.WhiteAlt, RoundedCornerShape(6.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // weight(1f) gives the text all the width the fixed-size buttons leave, so a long
        // translation wraps instead of pushing them off the row.
        Text(
            text = stringResource(R.string.race_day_end_run_clicked_continue__rate_app),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body1,
        )
        IconButton(onClick = onThumbsDown) {
            StableImage(R.drawable.thumbs_down, Modifier.size(24.dp))
        }
        // onThumbsUp returns Unit?, so it is called inside a lambda to fit onClick's () -> Unit
        // type.
        IconButton(onClick = { onThumbsUp() }) {
            StableImage(R.drawable.thumbs_up, Modifier.size(24.dp))
        }
    }
}
