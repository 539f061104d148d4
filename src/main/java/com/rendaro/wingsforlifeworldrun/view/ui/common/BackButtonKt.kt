/*
 * Draws a tappable label followed by an arrow icon, both in Red, as a single IconButton that
 * forwards taps to the caller's onClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.EventEspressoBlack
import com.rendaro.wingsforlifeworldrun.view.theme.Red

/**
 * The label text and the arrow sit side by side in a Row. contentPadding is applied inside the
 * button around both, with a default of 8dp on every side. The arrow keeps an extra 8dp start gap
 * from the text.
 */
@Composable
fun LabeledBackButton(
    contentPadding: PaddingValues = PaddingValues(8.dp),
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
    ) {
        Row(
            modifier = Modifier.padding(contentPadding)
        ) {
            Text(
                text = stringResource(id = R.string.profile_onboarding_back_button),
                fontFamily = FontFamily.EventEspressoBlack,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                color = Red
            )
            Icon(
                imageVector = Icons.Default.ArrowForward,
                contentDescription = null,
                tint = Red,
                modifier = Modifier
                    .padding(start = 8.dp)
            )
        }
    }
}
