package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Padding defaults to 8dp on every side and is handed to the content. Taps go to onClick.
 */
@Composable
fun DownButton( paddingValues: PaddingValues = PaddingValues( 8.dp ),
                onClick: () -> Unit,) = IconButton( onClick = onClick ) {
    DownButtonContent( paddingValues = paddingValues )
}
