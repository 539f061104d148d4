/*
 * Draws a back-arrow icon button tinted with the app's back icon colour and passes taps straight
 * to onClick. The padding parameter pads the icon inside the button, not the button itself, and
 * defaults to 8 dp on every side.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

@Composable
fun BackButton(padding: PaddingValues = PaddingValues(8.dp), onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Outlined.ArrowBack,
            contentDescription = "",
            modifier = Modifier.padding(padding),
            tint = AppColors.backIcon
        )
    }
}
