/*
 * Shows a string resource as an uppercase label inside a fully rounded coloured surface that wraps
 * its content.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

import java.util.Locale

@Composable
fun RoundedCornerTag(
    @StringRes stringRes: Int,
    backgroundColor: Color,
    textColor: Color = AppColors.tagTextColor()
) {
    // Only the background colour is required; the text colour defaults to the theme's tag colour.
    Surface(
        shape = RoundedCornerShape(50),
        color = backgroundColor,
        modifier = Modifier.wrapContentSize()
    ) {
        // The text is uppercased with the device's default locale, so casing follows that locale.
        // The padding sits inside the surface, so the background extends around the text.
        SelfAdjustableSingleLineText(
            text = stringResource(id = stringRes).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.caption.copy(
                color = textColor
            ),
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp)
        )
    }
}
